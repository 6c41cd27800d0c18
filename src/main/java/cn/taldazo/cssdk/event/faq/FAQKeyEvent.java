package cn.taldazo.cssdk.event.faq;

import cn.taldazo.cssdk.api.faq.FAQKeysResponse;
import cn.taldazo.cssdk.event.ApiEvent;

import java.util.List;

/**
 * Posted for faq/getKeywordList; the response is null when the request failed.
 */
public class FAQKeyEvent extends ApiEvent {
    public List<FAQKeysResponse> faqKeysResponses;

    public FAQKeyEvent(int code, String message) {
        super(code, message);
    }
}
