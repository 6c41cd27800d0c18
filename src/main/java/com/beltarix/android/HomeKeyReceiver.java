/*
 * Listens for the broadcast sent when system dialogs close. When its reason extra is the home key
 * and AccountManager reports the gesture lock enabled, it builds an intent for
 * GestureVerifyActivity and stores it in BeltaRixApplication.gestureIntent without starting it.
 */
package com.beltarix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltarix.android.activity.GestureVerifyActivity;
import com.beltarix.android.callback.AccountManager;

class HomeKeyReceiver extends BroadcastReceiver
{
	final BeltaRixApplication application;
	String reasonKey = "reason";
	String homeKeyValue = "homekey";
	String recentAppsValue = "recentapps";

	HomeKeyReceiver( BeltaRixApplication application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
		{
			String reason = intent.getStringExtra(reasonKey);
			// TextUtils.equals treats a missing reason extra (null) as unequal, so such broadcasts
			// do nothing here.
			if(TextUtils.equals(reason, homeKeyValue)) {
				boolean isGestureEnable = AccountManager.isGestureEnabled();
				if(isGestureEnable)
				{
					BeltaRixApplication.gestureIntent = new Intent();
					// An activity started from the application context needs
					// FLAG_ACTIVITY_NEW_TASK. Each home press with the gesture lock on replaces
					// any earlier intent.
					BeltaRixApplication.gestureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					BeltaRixApplication.gestureIntent.setClass(application.getApplicationContext(), GestureVerifyActivity.class);
				}
			} else if(TextUtils.equals(reason, recentAppsValue)) {
			}
		}
	}
}
