/*
 * Relays the share link reply as a ShareUrlEvent on the default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.ShareUrlResponse;
import com.beltarix.android.event.iou.ShareUrlEvent;

import de.greenrobot.event.EventBus;

/**
 * 获取分享链接 的返回数据回调（{@link com.beltarix.android.callback.IouManager#getShareUrl(long)}）
 */
class ShareUrlCallback extends ApiResponseHandler<ShareUrlResponse, ShareUrlEvent> {
	final IouManager owner;

	ShareUrlCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(ShareUrlResponse data, String responseBody) {
		// The event is built from the response's code and result, not getStatus and getMessage;
		// result is what subscribers get.
		ShareUrlEvent shareUrlEvent = new ShareUrlEvent(data.code, data.result);
		EventBus.getDefault().post(shareUrlEvent);
	}
}
