/*
 * Relays the server's answer to a borrower confirming repayment by posting a SureEvent on the
 * default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.SureEvent;

import de.greenrobot.event.EventBus;

/**
 * 借款人确认还款 的返回数据回调（{@link com.beltarix.android.callback.IouManager#confirmRepaymentByBorrower(long)}）
 */
class ConfirmRepaymentByBorrowerCallback extends ApiResponseHandler<BaseResponse, SureEvent> {
	final IouManager owner;

	ConfirmRepaymentByBorrowerCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// The lender-side confirmation posts the same SureEvent type, so a subscriber cannot tell
		// from the event type which side confirmed.
		SureEvent sureEvent = new SureEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(sureEvent);
	}
}
