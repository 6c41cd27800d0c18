/*
 * Handles the faq/getFAQListByType reply for FaqManager.getFaqListByType. On success it posts an
 * FAQEvent with a fixed status of 0 and the response's message to the default EventBus, and clears
 * retryCount. For system error -140 or -141 it requests a new token through a
 * FaqListByTypeRetryCounter.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.faq.FAQResponse;
import cn.taldazo.cssdk.event.faq.FAQEvent;
import de.greenrobot.event.EventBus;

class FaqListByTypeCallback extends EventResponseHandler<FAQResponse, FAQEvent> {
    final FaqManager owner;

    FaqListByTypeCallback(FaqManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(FAQResponse resp, String raw) {
        FAQEvent evt = new FAQEvent(0, resp.getMessage());
        evt.faqResponse = resp;
        EventBus.getDefault().post(evt);
        owner.retryCount=0;
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        // Fetch a new access token and retry on these error codes
        if(error.getCode() == -140 || error.getCode()==-141){
            AccountManager.getInstance().fetchAccessToken(new FaqListByTypeRetryCounter(this));

        }

    }
}
