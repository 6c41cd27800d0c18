/*
 * Type-only ApiEvent subclass carrying just code and message; the form that takes an activity lets
 * ApiEvent redirect to login on session codes.
 */
package com.beltarix.android.event.account;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class LoginEvent extends ApiEvent {

    public LoginEvent(int code, String message) {
        super(code, message);
    }
    public LoginEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
