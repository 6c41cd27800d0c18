/*
 * Receives screen-on, screen-off and user-present events from ScreenReceiver.
 */
package com.beltarix.android;

public interface ScreenCallback {
	void onScreenOn();
	void onScreenOff();
	void onUserPresent();
}
