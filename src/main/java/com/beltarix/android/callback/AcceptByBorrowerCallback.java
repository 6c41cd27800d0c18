/*
 * Relays the server's answer to a borrower accepting an IOU: the reply is turned into an
 * AcceptByBorrowerEvent and posted on the default EventBus, so any subscriber learns the result
 * without holding this handler.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.AcceptByBorrowerEvent;

import de.greenrobot.event.EventBus;

/**
 * 借款人确认借条 的返回数据回调（{@link com.beltarix.android.callback.IouManager#acceptByBorrower(long)}）
 */
class AcceptByBorrowerCallback extends ApiResponseHandler<BaseResponse, AcceptByBorrowerEvent> {
	final IouManager owner;

	AcceptByBorrowerCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// Status and message are passed through unchanged, so a failure status from the server
		// reaches subscribers as it came.
		AcceptByBorrowerEvent acceptByBorrowerEvent = new AcceptByBorrowerEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(acceptByBorrowerEvent);
	}
}
