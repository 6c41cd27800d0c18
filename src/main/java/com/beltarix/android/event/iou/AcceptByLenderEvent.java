/*
 * ApiEvent subtype without a payload, told apart from other events only by its class; its
 * constructors forward everything unchanged to ApiEvent.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class AcceptByLenderEvent extends ApiEvent {

    public AcceptByLenderEvent(int code, String message) {
        super(code, message);
    }
    public AcceptByLenderEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
