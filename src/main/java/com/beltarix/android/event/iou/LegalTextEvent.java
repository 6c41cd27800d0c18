/*
 * No-payload ApiEvent subtype; both constructors delegate directly, so code and message are its
 * only data.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class LegalTextEvent extends ApiEvent {
    public LegalTextEvent(int code, String message) {
        super(code, message);
    }
    public LegalTextEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
