/*
 * Reposts the push/bindPushToken reply's status and message as a PushEvent on the default
 * EventBus, for every status, success or not, with no other handling.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.push.PushEvent;

import de.greenrobot.event.EventBus;

class PushTokenCallback extends ApiResponseHandler<BaseResponse, PushEvent> {
    final PushManager manager;

    PushTokenCallback(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(BaseResponse data, String responseRaw) {
        PushEvent event = new PushEvent(data.getStatus(), data.getMessage());
        EventBus.getDefault().post(event);
    }
}
