package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

/**
 * Adds no fields; both constructors forward straight to ApiEvent.
 */
public class UploadIdCardReverseEvent extends ApiEvent {
	public UploadIdCardReverseEvent(int id, String message) {
		super(id, message);
	}
	public UploadIdCardReverseEvent(int id, String message, Activity activity)
	{
		super(id, message, activity);
	}
	
	
}
