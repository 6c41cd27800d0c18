/*
 * ApiEvent subclass holding just code and message; the constructor that takes an activity also
 * enables ApiEvent's login redirect.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class PaybackConfirmTextEvent extends ApiEvent {
    public PaybackConfirmTextEvent(int code, String message) {
        super(code, message);
    }
    public PaybackConfirmTextEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }

}
