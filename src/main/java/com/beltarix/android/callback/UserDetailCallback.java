/*
 * Handles the user detail reply. On status 0 it builds a UserDetail from the three ID document
 * lists and the user, stores it, and stores its user info on its own. A UserDetailEvent is then
 * posted whatever the status.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.user.UserDetailResponse;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.model.UserDetail;

import de.greenrobot.event.EventBus;

/**
 * 获取用户详情 的返回数据回调
 */
class UserDetailCallback extends ApiResponseHandler<UserDetailResponse, UserDetailEvent> {
	final UserService manager;

	UserDetailCallback(UserService manager) {
		this.manager = manager;
	}

	@Override public void onData(UserDetailResponse data, String responseBody) {
		if (data.getStatus() == 0) {
			final UserDetail userDetail = new UserDetail(data.getIdCardDocs(), data.getIdCardBackDocs(),
					data.getIdCardWithPicDocs(), data.getUser());
			// Stored only on success; a failed reply leaves the previous cached detail in place.
			AccountManager.saveUserDetail(userDetail);

			// User info is saved separately as well, so readers of AccountManager.getUserInfo see
			// the same data as the stored detail.
			AccountManager.saveUserInfo(userDetail.getUserInfo());
		}

		// The event carries no data; subscribers read the stored detail after receiving it.
		final UserDetailEvent userDetailEvent = new UserDetailEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(userDetailEvent);
	}
}
