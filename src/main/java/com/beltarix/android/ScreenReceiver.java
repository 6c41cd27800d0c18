/*
 * Turns screen-on, screen-off and user-present broadcasts into calls on the matching method of the
 * owning ScreenListener's callback. Other actions reach no callback. lastAction keeps whatever
 * action arrived most recently.
 */
package com.beltarix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {

	private String lastAction = null;
	final ScreenListener screenListener;

	ScreenReceiver(ScreenListener listener) {
		this.screenListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		lastAction = intent.getAction();
		if(Intent.ACTION_SCREEN_ON.equals(lastAction))
			screenListener.callback.onScreenOn();
		else if(Intent.ACTION_SCREEN_OFF.equals(lastAction))
			screenListener.callback.onScreenOff();
		else if(Intent.ACTION_USER_PRESENT.equals(lastAction))
			screenListener.callback.onUserPresent();
	}
}
