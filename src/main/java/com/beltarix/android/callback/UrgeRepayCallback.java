/*
 * Relays the reply to sending a repayment reminder as an UrgeRepayEvent carrying status and
 * message.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.UrgeRepayEvent;

import de.greenrobot.event.EventBus;

/**
 * 催款 的返回数据回调（{@link com.beltarix.android.callback.IouManager#urgeRepay(long)}）
 */
class UrgeRepayCallback extends ApiResponseHandler<BaseResponse, UrgeRepayEvent> {
	final IouManager owner;

	UrgeRepayCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// No local state changes here; only the event carries the outcome.
		UrgeRepayEvent urgeRepayEvent = new UrgeRepayEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(urgeRepayEvent);
	}
}
