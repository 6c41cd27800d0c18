/*
 * Relays the reply to a lender creating an IOU. A CreateByLenderEvent carries status, message and
 * the returned id to subscribers on the default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.CreateIOUResponse;
import com.beltarix.android.event.iou.CreateByLenderEvent;

import de.greenrobot.event.EventBus;

/**
 * 出借人新建借条 的返回数据回调（{@link com.beltarix.android.callback.IouManager#createByLender(java.lang.String, int, float, java.lang.String, int)}）
 */
class CreateByLenderCallback extends ApiResponseHandler<CreateIOUResponse, CreateByLenderEvent> {
	final IouManager owner;

	CreateByLenderCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(CreateIOUResponse data, String responseBody) {
		CreateByLenderEvent createByLenderEvent = new CreateByLenderEvent(data.getStatus(), data.getMessage());
		// The returned id is copied onto the event so that later calls such as viewDetail can be
		// made for the new IOU.
		createByLenderEvent.setId(data.id);
		EventBus.getDefault().post(createByLenderEvent);
	}
}
