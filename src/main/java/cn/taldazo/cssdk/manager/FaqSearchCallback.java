/*
 * Handles the faq/getFAQListBySearch reply for FaqManager.searchFaqs. A list result is printed to
 * standard output, then posted to the default EventBus as an FAQResultEvent with status 0 and an
 * empty message. For system error -140 or -141, a new token is requested with a
 * FaqSearchRetryCounter, which repeats the search for the same queryContent.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.faq.FAQResultResponse;
import cn.taldazo.cssdk.event.faq.FAQResultEvent;
import de.greenrobot.event.EventBus;

import java.util.List;

class FaqSearchCallback extends EventResponseHandler<FAQResultResponse, FAQResultEvent> {
    final FaqManager owner;
    /**
     * Kept so that a retry repeats the same query.
     */
    final String queryContent;

    FaqSearchCallback(FaqManager owner, String queryContent) {
        this.owner = owner;
        this.queryContent = queryContent;
    }

    @Override
    public void onSuccessList(List<FAQResultResponse> resp, String raw) {
        System.out.print(resp);
        FAQResultEvent event = new FAQResultEvent(0, "");
        event.faqResultResponses=resp;
        EventBus.getDefault().post(event);

    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        // Fetch a new access token and retry on these error codes
        if(error.getCode() == -140 || error.getCode() ==-141){
            AccountManager.getInstance().fetchAccessToken(new FaqSearchRetryCounter(this));

        }

    }
}
