/*
 * Holds a long id alongside the inherited code and message; the id is filled in separately from
 * construction.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class CreateByLenderEvent extends ApiEvent {
    /**
     * Stays 0 unless setId is called, so a 0 from getId may only mean the id was never set.
     */
    private long id;

    public CreateByLenderEvent(int code, String message) {
        super(code, message);
    }

    public CreateByLenderEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
