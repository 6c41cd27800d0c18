package cn.taldazo.cssdk.event.faq;

import cn.taldazo.cssdk.api.faq.FAQDetailResponse;
import cn.taldazo.cssdk.event.ApiEvent;

/**
 * Posted for faq/getFAQInfo; the response is null when the request failed.
 */
public class FAQDetailEvent extends ApiEvent {
    public FAQDetailResponse faqDetailResponse;

    public FAQDetailEvent(int code, String message) {
        super(code, message);
    }
}
