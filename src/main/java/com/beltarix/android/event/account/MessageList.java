/*
 * Adds no fields to ApiEvent; the two constructors mirror ApiEvent's, with and without the
 * activity used for the login redirect.
 */
package com.beltarix.android.event.account;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class MessageList extends ApiEvent {

    public MessageList(int code, String message) {
        super(code, message);
    }
    public MessageList(int code, String message, Activity activity) {
        super(code, message,activity);
    }
}
