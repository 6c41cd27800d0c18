/*
 * Carries nothing beyond ApiEvent's code and message; constructing it still triggers ApiEvent's
 * session-code account clearing.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class SMSContentEvent extends ApiEvent {
    public SMSContentEvent(int code, String message) {
        super(code, message);
    }
    public SMSContentEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
