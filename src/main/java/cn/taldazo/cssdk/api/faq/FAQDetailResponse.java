package cn.taldazo.cssdk.api.faq;

import cn.taldazo.cssdk.api.BaseResponse;

/**
 * Result of faq/getFAQInfo: one question with its answer.
 */
public class FAQDetailResponse extends BaseResponse {
    public long id;
    public String question;
    public String answer;
}
