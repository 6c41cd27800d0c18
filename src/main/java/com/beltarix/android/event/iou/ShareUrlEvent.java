/*
 * ApiEvent subtype with no added fields; its two constructors match ApiEvent's, with and without
 * an activity.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class ShareUrlEvent extends ApiEvent {
    public ShareUrlEvent(int code, String message) {
        super(code, message);
    }
    public ShareUrlEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
