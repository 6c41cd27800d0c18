/*
 * ApiEvent with a public AllKindOfCount field that the creator assigns directly after
 * construction.
 */
package com.beltarix.android.event.message;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;
import com.beltarix.android.model.AllKindOfCount;

public class AllKindsOfCountEvent extends ApiEvent {
    /**
     * Has no accessor and is not set by either constructor, so it is null until assigned.
     */
    public AllKindOfCount allKindOfCount;

    public AllKindsOfCountEvent(int code, String message) {
        super(code, message);
    }

    public AllKindsOfCountEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }
}
