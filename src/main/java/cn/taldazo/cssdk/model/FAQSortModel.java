package cn.taldazo.cssdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One FAQ category with its questions; isCilckMore keeps the list's "more" toggle state.
 */
public class FAQSortModel implements Serializable {
    public String typeName;
    public List<FAQModel> faqList = new ArrayList<FAQModel>();
    public boolean isCilckMore;

    public boolean isCilckMore() {
        return isCilckMore;
    }
}
