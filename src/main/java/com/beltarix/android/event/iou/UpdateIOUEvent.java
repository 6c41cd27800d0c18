/*
 * ApiEvent that also holds a long id, set through setId after the event is built.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class UpdateIOUEvent extends ApiEvent {
    /**
     * Neither constructor assigns it, so it reads 0 until setId is called.
     */
    private long id;

    public UpdateIOUEvent(int code, String message) {
        super(code, message);
    }
    public UpdateIOUEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
