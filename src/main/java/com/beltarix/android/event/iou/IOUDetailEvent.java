/*
 * Wraps an IOUItemDetailResponse in a public field beside the inherited code and message.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.api.iou.IOUItemDetailResponse;
import com.beltarix.android.event.ApiEvent;

public class IOUDetailEvent extends ApiEvent {
    /**
     * Assigned directly by whoever builds the event; both constructors leave it null.
     */
    public IOUItemDetailResponse iouItemDetailResponse;

    public IOUDetailEvent(int code, String message) {
        super(code, message);
    }

    public IOUDetailEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
