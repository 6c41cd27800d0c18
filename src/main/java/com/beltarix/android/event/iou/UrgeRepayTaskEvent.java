/*
 * ApiEvent carrying an UrgeRepayTaskResponse payload, attached with the setter after construction
 * because neither constructor accepts one.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.api.iou.UrgeRepayTaskResponse;
import com.beltarix.android.event.ApiEvent;

public class UrgeRepayTaskEvent extends ApiEvent {

    /**
     * Null until setUrgeRepayTaskResponse is called; the getter returns whatever was last set,
     * including null.
     */
    private UrgeRepayTaskResponse urgeRepayTaskResponse;

    public UrgeRepayTaskEvent(int code, String message) {
        super(code, message);
    }
    public UrgeRepayTaskEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }

    public UrgeRepayTaskResponse getUrgeRepayTaskResponse() {
        return urgeRepayTaskResponse;
    }

    public void setUrgeRepayTaskResponse(UrgeRepayTaskResponse urgeRepayTaskResponse) {
        this.urgeRepayTaskResponse = urgeRepayTaskResponse;
    }
}
