/*
 * Field-less ApiEvent subtype whose constructors forward unchanged to the two ApiEvent
 * constructors.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class RefuseEvent extends ApiEvent {
    public RefuseEvent(int code, String message) {
        super(code, message);
    }
    public RefuseEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
