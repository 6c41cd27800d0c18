/*
 * Forwards a reply's status code and message unchanged as an SMSContentEvent on the default
 * EventBus. This happens for every status, so subscribers decide what each code means.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.iou.SMSContentEvent;

import de.greenrobot.event.EventBus;

class SmsContentCallback extends ApiResponseHandler<BaseResponse, SMSContentEvent> {
    final IouManager service;

    SmsContentCallback(IouManager service) {
        this.service = service;
    }

    @Override
    public void onResult(BaseResponse data, String responseRaw) {
        SMSContentEvent event = new SMSContentEvent(data.getStatus(), data.getMessage());
        EventBus.getDefault().post(event);
    }
}
