/*
 * Handles the home screen summary reply. On status 0 the borrower and lender totals are copied
 * into a HomeData and cached through IouManager, then a HomeDataEvent with status and message is
 * posted on the default EventBus in every case.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.HomeDataResponse;
import com.beltarix.android.event.iou.HomeDataEvent;
import com.beltarix.android.model.HomeData;

import de.greenrobot.event.EventBus;

/**
 * 获取首页数据 的返回数据回调（{@link com.beltarix.android.callback.IouManager#fetchHomeData()}）
 */
class HomeDataCallback extends ApiResponseHandler<HomeDataResponse, HomeDataEvent> {
	final IouManager owner;

	HomeDataCallback(IouManager owner) {
		this.owner = owner;
	}

	@Override public void onData(HomeDataResponse data, String responseBody) {
		// Only a successful reply overwrites the cache; on failure the previously cached HomeData
		// stays as it was.
		if (data.getStatus() == 0) {
			HomeData homeData = new HomeData();
			homeData.setBorrowerAmt(data.borrowerAmt);
			homeData.setBorrowerFromFriendsCnt(data.borrowerFromFriendsCnt);
			homeData.setBorrowerInterest(data.borrowerInterest);
			homeData.setBorrowerTodoCnt(data.borrowerTodoCnt);
			homeData.setLenderAmt(data.lenderAmt);
			homeData.setLenderInterest(data.lenderInterest);
			homeData.setLenderTodoCnt(data.lenderTodoCnt);
			homeData.setLenderToFriendsCnt(data.lenderToFriendsCnt);
			// saveHomeData stores the object as JSON under "home_data" in the "iou" preferences,
			// which getCachedHomeData later reads back.
			IouManager.getInstance().saveHomeData(homeData);
		}

		// The event is posted after the cache write and holds no data itself, so subscribers fetch
		// the numbers with getCachedHomeData.
		final HomeDataEvent homeDataEvent = new HomeDataEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(homeDataEvent);
	}
}
