/*
 * Relays the server's answer to a lender confirming repayment by posting a SureEvent on the
 * default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.SureEvent;

import de.greenrobot.event.EventBus;

/**
 * 出借人确认还款 的返回数据回调（{@link com.beltarix.android.callback.IouManager#confirmRepaymentByLender(long)}）
 */
class ConfirmRepaymentByLenderCallback extends ApiResponseHandler<BaseResponse, SureEvent> {
	final IouManager owner;

	ConfirmRepaymentByLenderCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// The borrower-side handler posts this same event type with the same two fields, so both
		// confirmations reach the same subscribers.
		SureEvent sureEvent = new SureEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(sureEvent);
	}
}
