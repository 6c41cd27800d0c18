/*
 * Payload-free ApiEvent subtype whose constructors only forward to ApiEvent, so ApiEvent's
 * session-code handling still runs.
 */
package com.beltarix.android.event.account;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class GetCodeEvent extends ApiEvent {

    public GetCodeEvent(int code, String message) {
        super(code, message);
    }
    public GetCodeEvent(int code, String message, Activity activity) {
        super(code, message,activity);
    }
}
