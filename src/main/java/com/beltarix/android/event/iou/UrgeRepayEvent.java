/*
 * Plain ApiEvent subclass carrying only code and message, with constructors that delegate directly
 * to ApiEvent.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class UrgeRepayEvent extends ApiEvent {
    public UrgeRepayEvent(int code, String message) {
        super(code, message);
    }
    public UrgeRepayEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
