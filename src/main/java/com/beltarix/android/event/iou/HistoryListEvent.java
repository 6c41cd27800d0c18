/*
 * ApiEvent with a public HistoryListResponse field that callers assign directly after
 * construction.
 */
package com.beltarix.android.event.iou;

import android.app.Activity;

import com.beltarix.android.api.iou.HistoryListResponse;
import com.beltarix.android.event.ApiEvent;

public class HistoryListEvent extends ApiEvent {
    /**
     * Public with no accessor; neither constructor sets it, so it is null until assigned.
     */
    public HistoryListResponse historyListResponse;

    public HistoryListEvent(int code, String message) {
        super(code, message);
    }

    public HistoryListEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
