/*
 * ApiEvent that can also carry a long id, which is set after construction through setId.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class CreateByBorrowerEvent extends ApiEvent {
    /**
     * Defaults to 0 because neither constructor sets it, so getId returns 0 until setId is called.
     */
    private long id;

    public CreateByBorrowerEvent(int code, String message) {
        super(code, message);
    }

    public CreateByBorrowerEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
