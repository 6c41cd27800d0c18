/*
 * Relays the server's answer to cancelling an IOU as a CancelIOUEvent on the default EventBus,
 * carrying only status and message.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.CancelIOUEvent;

import de.greenrobot.event.EventBus;

/**
 * 取消借条 的返回数据回调（{@link com.beltarix.android.callback.IouManager#cancelIou(long)}）
 */
class CancelIouCallback extends ApiResponseHandler<BaseResponse, CancelIOUEvent> {
	final IouManager owner;

	CancelIouCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// No local state is changed here; subscribers decide from the status what to refresh after
		// a cancel.
		CancelIOUEvent cancelIOUEvent = new CancelIOUEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(cancelIOUEvent);
	}
}
