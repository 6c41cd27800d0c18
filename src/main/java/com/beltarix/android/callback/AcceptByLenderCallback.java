/*
 * Relays the server's answer to a lender accepting an IOU by posting an AcceptByLenderEvent on the
 * default EventBus for whatever screen subscribes to it.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.AcceptByLenderEvent;

import de.greenrobot.event.EventBus;

/**
 * 出借人确认借条 的返回数据回调（{@link com.beltarix.android.callback.IouManager#acceptByLender(long)}）
 */
class AcceptByLenderCallback extends ApiResponseHandler<BaseResponse, AcceptByLenderEvent> {
	final IouManager owner;

	AcceptByLenderCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// Status and message are passed through unchanged; no field beyond those two reaches the
		// event.
		AcceptByLenderEvent acceptByLenderEvent = new AcceptByLenderEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(acceptByLenderEvent);
	}
}
