/*
 * Handles the faq/getKeywordList reply for FaqManager.getKeywords. A list result is posted to the
 * default EventBus as an FAQKeyEvent with status 0 and an empty message. For system error -140 or
 * -141, a new token is requested with a FaqKeywordsRetryCounter, which repeats the lookup for the
 * same inputText. Other error codes get no handling in this class.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.faq.FAQKeysResponse;
import cn.taldazo.cssdk.event.faq.FAQKeyEvent;
import de.greenrobot.event.EventBus;

import java.util.List;

class FaqKeywordsCallback extends EventResponseHandler<FAQKeysResponse, FAQKeyEvent> {
    final FaqManager owner;
    /**
     * Kept so that a retry repeats the same lookup.
     */
    final String inputText;

    FaqKeywordsCallback(FaqManager owner, String inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }

    @Override
    public void onSuccessList(List<FAQKeysResponse> resp, String raw) {
        FAQKeyEvent event = new FAQKeyEvent(0, "");
        event.faqKeysResponses=resp;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        // Fetch a new access token and retry on these error codes
        if(error.getCode() == -140 || error.getCode() ==-141){
            AccountManager.getInstance().fetchAccessToken(new FaqKeywordsRetryCounter(this));

        }

    }
}
