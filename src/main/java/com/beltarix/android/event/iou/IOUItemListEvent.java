/*
 * ApiEvent carrying an IOUItemListResponse through a getter and setter, plus a public path string.
 * Neither constructor sets either value, so both must be filled in after construction and stay
 * null otherwise.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.api.iou.IOUItemListResponse;
import com.beltarix.android.event.ApiEvent;

public class IOUItemListEvent extends ApiEvent {
    /**
     * Null until setIouItemListResponse is called.
     */
    private IOUItemListResponse iouItemListResponse;
    /** The path of the list that answered; null on an error event. */
    public String path;

    public IOUItemListEvent(int code, String message) {
        super(code, message);
    }

    public IOUItemListEvent(int code, String message, Activity activity) {
        super(code, message,activity);
    }

    public IOUItemListResponse getIouItemListResponse() {
        return iouItemListResponse;
    }

    public void setIouItemListResponse(IOUItemListResponse iouItemListResponse) {
        this.iouItemListResponse = iouItemListResponse;
    }
}
