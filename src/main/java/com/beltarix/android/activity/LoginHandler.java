/*
 * Handler for LoginActivity that calls updateCodeButton on each message, whatever its content.
 */
package com.beltarix.android.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LoginHandler extends Handler {

	/**
	 * Held weakly so pending messages do not keep the activity alive; once it is collected,
	 * messages are ignored.
	 */
	WeakReference<LoginActivity> activityRef;

	public LoginHandler(LoginActivity activity) {
		activityRef = new WeakReference<LoginActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		LoginActivity loginActivity = activityRef.get();
		if (loginActivity != null) {

			loginActivity.updateCodeButton();
		}
	}
}
