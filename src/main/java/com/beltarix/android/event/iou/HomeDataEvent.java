/*
 * ApiEvent subclass that adds nothing; it exists as a separate type with the same two constructor
 * forms as ApiEvent.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class HomeDataEvent extends ApiEvent {

    public HomeDataEvent(int code, String message) {
        super(code, message);
    }

    public HomeDataEvent(int code, String message, Activity activity) {
        super(code, message,activity);
    }
}
