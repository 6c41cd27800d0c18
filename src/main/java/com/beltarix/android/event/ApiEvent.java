/*
 * Base class for API result events: each carries an int result code and a message, and subclasses
 * add their own payloads. Both constructors check the code, and for -124, -125, -126 or -130 they
 * clear the stored user info, passport, detail and gesture settings through AccountManager, so
 * just creating an event can log the user out. The three-argument form also opens LoginActivity
 * from the supplied activity.
 */
package com.beltarix.android.event;

import android.app.Activity;
import android.content.Intent;

import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.callback.AccountManager;

public abstract class ApiEvent {
    public int code;
    public String message;

    private Activity activity;

    public ApiEvent(int code, String message) {
        this.code = code;
        this.message = message;
        // session is no longer valid: clear all stored account data
        if (-124 == code || -125 == code || -126 == code || -130 == code) {
            AccountManager.saveUserInfo(null);
            AccountManager.saveUserPassport(null);
            AccountManager.saveUserDetail(null);
            AccountManager.setGestureEnabled(false);
            AccountManager.saveGesturePassword("");
        }
    }
    /**
     * Needs a non-null activity whenever code is one of the four session codes; otherwise
     * launching LoginActivity fails with a NullPointerException.
     */
    public ApiEvent(int code, String message,Activity activity) {
        this.code = code;
        this.message = message;
        this.activity = activity;
        // session is no longer valid: clear account data and send the user to login
        if (-124 == code || -125 == code || -126 == code || -130 == code) {
            AccountManager.saveUserInfo(null);
            AccountManager.saveUserPassport(null);
            AccountManager.saveUserDetail(null);
            AccountManager.setGestureEnabled(false);
            AccountManager.saveGesturePassword("");
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
