/*
 * Handles the reply to submitting a real name and ID card number. On status 0 the locally cached
 * UserInfo and UserDetail are updated with the submitted values. A NameAndIdCardEvent is then
 * posted on the default EventBus in every case.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.user.NameAndIdCardEvent;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 提交实名认证和身份证信息 的返回数据回调
 */
class NameAndIdCardCallback extends ApiResponseHandler<BaseResponse, NameAndIdCardEvent> {
	/**
	 * The submitted name and ID number are kept here because the server reply does not return
	 * them; onData writes them into the cache.
	 */
	final String name;
	final String idCardNumber;
	final UserService manager;

	NameAndIdCardCallback(UserService manager, final String name, final String idCardNumber) {
		this.manager = manager;
		this.name = name;
		this.idCardNumber = idCardNumber;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		final UserInfo userInfo = AccountManager.getUserInfo();
		if (data.getStatus() == 0) {
			if (userInfo != null) {
				userInfo.setName(name);
				userInfo.setIdNum(idCardNumber);
				// Status 2 is written directly on success without another fetch from the server.
				userInfo.setStatus(2);
				AccountManager.saveUserInfo(userInfo);
			}

			final UserDetail userDetail = AccountManager.getUserDetail();
			if (userDetail != null) {
				// The detail gets the same UserInfo object read above; when no user info was
				// cached, that value is null.
				userDetail.setUserInfo(userInfo);
				AccountManager.saveUserDetail(userDetail);
			}
		}

		final NameAndIdCardEvent nameAndIdCardEvent = new NameAndIdCardEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(nameAndIdCardEvent);
	}
}
