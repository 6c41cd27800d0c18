package cn.taldazo.cssdk.event.faq;

import cn.taldazo.cssdk.api.faq.FAQResultResponse;
import cn.taldazo.cssdk.event.ApiEvent;

import java.util.List;

/**
 * Posted for faq/getFAQListBySearch; the response is null when the request failed.
 */
public class FAQResultEvent extends ApiEvent {
    public List<FAQResultResponse> faqResultResponses;

    public FAQResultEvent(int code, String message) {
        super(code, message);
    }
}
