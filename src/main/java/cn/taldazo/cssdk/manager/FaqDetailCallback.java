/*
 * Handles the reply to the faq/getFAQInfo request made by FaqManager.getFaqDetail. On success it
 * posts an FAQDetailEvent, carrying the response's own status and message, to the default
 * EventBus, then clears the manager's retryCount and errorCode. On a system error it stores the
 * code in errorCode, and for -140 or -141 it requests a new token through a FaqDetailRetryCounter.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.faq.FAQDetailResponse;
import cn.taldazo.cssdk.event.faq.FAQDetailEvent;
import de.greenrobot.event.EventBus;

class FaqDetailCallback extends EventResponseHandler<FAQDetailResponse, FAQDetailEvent> {
    final FaqManager owner;
    /**
     * Kept so that a retry re-requests the same item.
     */
    final long faqId;

    FaqDetailCallback(FaqManager owner, long faqId) {
        this.owner = owner;
        this.faqId = faqId;
    }

    @Override
    public void onSuccess(FAQDetailResponse resp, String raw) {
        FAQDetailEvent event = new FAQDetailEvent(resp.getStatus(), resp.getMessage());
        event.faqDetailResponse = resp;

        EventBus.getDefault().post(event);
        owner.retryCount=0;
        owner.errorCode=0;
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        // Fetch a new access token and retry on these error codes
        if(error.getCode() == -140 || error.getCode()==-141) {
            AccountManager.getInstance().fetchAccessToken(new FaqDetailRetryCounter(this));
        }
        owner.errorCode=error.getCode();
    }
}
