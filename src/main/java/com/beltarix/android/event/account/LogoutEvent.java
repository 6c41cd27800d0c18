/*
 * ApiEvent subclass with no extra state; constructing it runs the same account-clearing check on
 * code as any other event.
 */
package com.beltarix.android.event.account;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class LogoutEvent extends ApiEvent {

    public LogoutEvent(int code, String message) {
        super(code, message);
    }
    public LogoutEvent(int code, String message,Activity activity){
        super(code,message,activity);
    }

}
