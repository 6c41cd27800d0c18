package cn.taldazo.cssdk.api.faq;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.model.FAQSortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of faq/getFAQListByType: every category with its questions.
 */
public class FAQResponse extends BaseResponse {
    public List<FAQSortModel> faqSortList = new ArrayList<FAQSortModel>();
}
