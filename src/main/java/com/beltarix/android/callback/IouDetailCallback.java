/*
 * Relays the IOU detail reply: an IOUDetailEvent is built from status and message, the whole
 * IOUItemDetailResponse is attached, and the event is posted on the default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.IOUItemDetailResponse;
import com.beltarix.android.event.iou.IOUDetailEvent;

import de.greenrobot.event.EventBus;

/**
 * 借条详情 的返回数据回调（{@link com.beltarix.android.callback.IouManager#viewDetail(long)}）
 */
class IouDetailCallback extends ApiResponseHandler<IOUItemDetailResponse, IOUDetailEvent> {
	final IouManager owner;

	IouDetailCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(IOUItemDetailResponse data, String responseBody) {
		IOUDetailEvent iouDetailEvent = new IOUDetailEvent(data.getStatus(), data.getMessage());
		// The response is attached even when the status signals failure, so subscribers check the
		// status before using it.
		iouDetailEvent.iouItemDetailResponse = data;
		EventBus.getDefault().post(iouDetailEvent);
	}
}
