package cn.taldazo.cssdk.api.faq;

import cn.taldazo.cssdk.api.BaseResponse;

/**
 * One suggestion of faq/getKeywordList.
 */
public class FAQKeysResponse extends BaseResponse {
    public String queryContent;
}
