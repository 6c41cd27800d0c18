/*
 * Carries only the inherited code and message; both constructors delegate to ApiEvent, including
 * its session-code cleanup and optional login launch.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class AcceptByBorrowerEvent extends ApiEvent {

    public AcceptByBorrowerEvent(int code, String message) {
        super(code, message);
    }
    public AcceptByBorrowerEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
