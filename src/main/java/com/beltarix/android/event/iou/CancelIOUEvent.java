/*
 * Plain ApiEvent subclass with no fields; both constructors simply forward code, message and the
 * optional activity.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class CancelIOUEvent extends ApiEvent {

    public CancelIOUEvent(int code, String message) {
        super(code, message);
    }
    public CancelIOUEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
