/*
 * Handles the login reply. On status 0 it stores the returned user info and passport through
 * AccountManager. On any other status it makes sure the event has a message. A LoginEvent is
 * posted in both cases.
 */
package com.beltarix.android.callback;

import android.text.TextUtils;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.account.LoginResponse;
import com.beltarix.android.event.account.LoginEvent;

import de.greenrobot.event.EventBus;

/**
 * 登录 的返回数据回调
 */
class LoginCallback extends ApiResponseHandler<LoginResponse, LoginEvent> {
	final AccountManager owner;

	LoginCallback(AccountManager owner) {
		this.owner = owner;
	}

	@Override public void onData(LoginResponse data, String responseBody) {
		LoginEvent loginEvent = new LoginEvent(data.getStatus(), data.getMessage());
		if (data.getStatus() == 0) {
			// Both values are saved before the event is posted, so a subscriber reacting to
			// success already finds the logged-in user stored.
			AccountManager.saveUserInfo(data.getUserInfo().getUser());
			AccountManager.saveUserPassport(data.getUserPassport());
		} else {
			// An empty server message is replaced with a fixed failure text, so the failure event
			// always carries a message to show.
			loginEvent.message = TextUtils.isEmpty(loginEvent.message) ? "登录失败" : loginEvent.message;
		}
		EventBus.getDefault().post(loginEvent);
	}
}
