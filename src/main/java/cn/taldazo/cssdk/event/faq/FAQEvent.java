package cn.taldazo.cssdk.event.faq;

import cn.taldazo.cssdk.api.faq.FAQResponse;
import cn.taldazo.cssdk.event.ApiEvent;

/**
 * Posted for faq/getFAQListByType; the response is null when the request failed.
 */
public class FAQEvent extends ApiEvent {
    public FAQResponse faqResponse;

    public FAQEvent(int code, String message) {
        super(code, message);
    }
}
