/*
 * Handles the banner list reply. The base handler's own onData runs first, then the whole
 * BannerListResponse is wrapped in a BannerListEvent and posted on the default EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.config.BannerListResponse;
import com.beltarix.android.event.config.BannerListEvent;

import de.greenrobot.event.EventBus;

/**
 * 获取Banner列表 的返回数据回调
 */
class BannerListCallback extends ApiResponseHandler<BannerListResponse, BannerListEvent> {
	final BannerManager owner;

	BannerListCallback(BannerManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BannerListResponse data, String responseBody) {
		super.onData(data, responseBody);

		BannerListEvent bannerListEvent = new BannerListEvent(data.getStatus(), data.getMessage());
		// The full response rides on the event, so subscribers read the banner entries from it and
		// not from this handler.
		bannerListEvent.setBannerListResponse(data);
		EventBus.getDefault().post(bannerListEvent);
	}
}
