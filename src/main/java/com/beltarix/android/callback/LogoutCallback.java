/*
 * Handles the logout reply. On status 0 it wipes the locally stored account state and resets the
 * message counters, then posts a LogoutEvent whatever the status.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.account.LogoutEvent;
import com.beltarix.android.model.AllKindOfCount;

import de.greenrobot.event.EventBus;

/**
 * 注销 的返回数据回调
 */
class LogoutCallback extends ApiResponseHandler<BaseResponse, LogoutEvent> {
	final AccountManager owner;

	LogoutCallback(AccountManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		LogoutEvent logoutEvent = new LogoutEvent(data.getStatus(), data.getMessage());
		// Local data is cleared only when the server confirms; on failure the user stays stored as
		// before.
		if (data.getStatus() == 0) {
			AccountManager.saveUserInfo(null);
			AccountManager.saveUserPassport(null);
			AccountManager.saveUserDetail(null);
			AccountManager.setGestureEnabled(false);
			// The gesture lock is disabled and its password blanked, so the next user does not
			// inherit the previous lock.
			AccountManager.saveGesturePassword("");

			// A fresh AllKindOfCount replaces the stored counters, resetting any unread counts
			// held for the old user.
			MessageManager.getInstance().saveAllKindOfCount(new AllKindOfCount());
		}
		EventBus.getDefault().post(logoutEvent);
	}
}
