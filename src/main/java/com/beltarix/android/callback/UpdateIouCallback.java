/*
 * Relays the reply to editing an IOU. The answer is parsed as a CreateIOUResponse, and an
 * UpdateIOUEvent with status, message and the returned id is posted on the default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.CreateIOUResponse;
import com.beltarix.android.event.iou.UpdateIOUEvent;

import de.greenrobot.event.EventBus;

/**
 * 修改借条 的返回数据回调（{@link com.beltarix.android.callback.IouManager#updateIou(long, java.lang.String, java.lang.String, int, double, java.lang.String, int)}）
 */
class UpdateIouCallback extends ApiResponseHandler<CreateIOUResponse, UpdateIOUEvent> {
	final IouManager owner;

	UpdateIouCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(CreateIOUResponse data, String responseBody) {
		UpdateIOUEvent updateIOUEvent = new UpdateIOUEvent(data.getStatus(), data.getMessage());
		// The returned id is copied onto the event so subscribers can reload the edited IOU by it.
		updateIOUEvent.setId(data.id);
		EventBus.getDefault().post(updateIOUEvent);
	}
}
