/*
 * Adds no state to ApiEvent; both constructors only forward their arguments.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class SureEvent extends ApiEvent {
    public SureEvent(int code, String message) {
        super(code, message);
    }
    public SureEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
