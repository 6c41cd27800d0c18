/*
 * Relays the reply to a borrower rejecting an IOU by posting a RefuseEvent with status and
 * message.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.RefuseEvent;

import de.greenrobot.event.EventBus;

/**
 * 借款人拒绝 的返回数据回调（{@link com.beltarix.android.callback.IouManager#rejectByBorrower(long, java.lang.String)}）
 */
class RejectByBorrowerCallback extends ApiResponseHandler<BaseResponse, RefuseEvent> {
	final IouManager owner;

	RejectByBorrowerCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// The lender-side rejection posts this same RefuseEvent type, so subscribers cannot tell
		// from the event type who rejected.
		RefuseEvent refuseEvent = new RefuseEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(refuseEvent);
	}
}
