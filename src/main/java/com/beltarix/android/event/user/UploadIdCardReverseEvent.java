/*
 * Event type whose two constructors only forward the code, the message and, optionally, an
 * Activity to ApiEvent.
 */
package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class UploadIdCardReverseEvent extends ApiEvent {
	public UploadIdCardReverseEvent(int code, String message) {
		super(code, message);
	}
	public UploadIdCardReverseEvent(int code, String message, Activity activity)
	{
		super(code, message, activity);
	}
	
	
}
