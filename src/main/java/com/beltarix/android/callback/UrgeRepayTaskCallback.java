package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.SystemError;
import com.beltarix.android.api.iou.UrgeRepayTaskResponse;
import com.beltarix.android.event.iou.UrgeRepayTaskEvent;

import de.greenrobot.event.EventBus;

/**
 * 获取催款任务 的返回数据回调（{@link com.beltarix.android.callback.IouManager#getUrgeRepayTask(long)}）
 */
class UrgeRepayTaskCallback extends ApiResponseHandler<UrgeRepayTaskResponse, UrgeRepayTaskEvent> {
	final IouManager owner;

	UrgeRepayTaskCallback(IouManager owner) {
		this.owner = owner;
	}

	/**
	 * Code 200 becomes an event with status 200 and no response. Any other error code goes to the
	 * parent handler, which posts it as an event.
	 */
	@Override public void onError(SystemError error, String responseBody) {
		if (error.getCode() == 200) {
			UrgeRepayTaskEvent urgeRepayEvent = new UrgeRepayTaskEvent(200, "");
			urgeRepayEvent.setUrgeRepayTaskResponse(null);
			EventBus.getDefault().post(urgeRepayEvent);
			return;
		}
		super.onError(error, responseBody);
	}

	/**
	 * The response is attached whatever its status.
	 */
	@Override public void onData(UrgeRepayTaskResponse data, String responseBody) {
		UrgeRepayTaskEvent urgeRepayEvent = new UrgeRepayTaskEvent(data.getStatus(), data.getMessage());
		urgeRepayEvent.setUrgeRepayTaskResponse(data);
		EventBus.getDefault().post(urgeRepayEvent);
	}
}
