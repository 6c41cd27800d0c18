package cn.taldazo.cssdk.api.faq;

import cn.taldazo.cssdk.api.BaseResponse;

/**
 * One question found by faq/getFAQListBySearch; the id opens its answer.
 */
public class FAQResultResponse extends BaseResponse {
    public long id;
    public String question;
}
