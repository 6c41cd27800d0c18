/*
 * Relays the reply to a borrower creating an IOU. A CreateByBorrowerEvent is built from status and
 * message and posted on the default EventBus along with the id the server returns.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.CreateIOUResponse;
import com.beltarix.android.event.iou.CreateByBorrowerEvent;

import de.greenrobot.event.EventBus;

/**
 * 借款人新建借条 的返回数据回调（{@link com.beltarix.android.callback.IouManager#createByBorrower(java.lang.String, int, double, java.lang.String, int)}）
 */
class CreateByBorrowerCallback extends ApiResponseHandler<CreateIOUResponse, CreateByBorrowerEvent> {
	final IouManager owner;

	CreateByBorrowerCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(CreateIOUResponse data, String responseBody) {
		CreateByBorrowerEvent createByBorrowerEvent = new CreateByBorrowerEvent(data.getStatus(), data.getMessage());
		// The id is the only response field beyond status and message that is passed on;
		// subscribers need it to refer to the IOU just created.
		createByBorrowerEvent.setId(data.id);
		EventBus.getDefault().post(createByBorrowerEvent);
	}
}
