/*
 * Relays the reply for an IOU's legal statement as a LegalTextEvent on the default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.LegalTextResponse;
import com.beltarix.android.event.iou.LegalTextEvent;

import de.greenrobot.event.EventBus;

/**
 * 获取借条合法性申明 的返回数据回调（{@link com.beltarix.android.callback.IouManager#getLegalDocUrl(long)}）
 */
class LegalTextCallback extends ApiResponseHandler<LegalTextResponse, LegalTextEvent> {
	final IouManager owner;

	LegalTextCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(LegalTextResponse data, String responseBody) {
		// Unlike most handlers here, the event is built from the response's code and result fields
		// instead of getStatus and getMessage, so result is what subscribers receive in the
		// message position.
		LegalTextEvent legalTextEvent = new LegalTextEvent(data.code, data.result);
		EventBus.getDefault().post(legalTextEvent);
	}
}
