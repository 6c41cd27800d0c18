/*
 * Relays the repayment confirmation text reply as a PaybackConfirmTextEvent on the default
 * EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.ShareUrlResponse;
import com.beltarix.android.event.iou.PaybackConfirmTextEvent;

import de.greenrobot.event.EventBus;

/**
 * 获取还款确认信息 的返回数据回调（{@link com.beltarix.android.callback.IouManager#getPaybackDocUrl(long)}）
 */
class PaybackDocUrlCallback extends ApiResponseHandler<ShareUrlResponse, PaybackConfirmTextEvent> {
	final IouManager owner;

	PaybackDocUrlCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(ShareUrlResponse data, String responseBody) {
		// The reply is parsed as ShareUrlResponse and its code and result fields fill the event,
		// the same way ShareUrlCallback does.
		PaybackConfirmTextEvent paybackEvent = new PaybackConfirmTextEvent(data.code, data.result);
		EventBus.getDefault().post(paybackEvent);
	}
}
