/*
 * Sends FAQ requests for one item by id, keyword suggestions, the list by type, and search. Each
 * method first asks AccountManager for a stored access token. Without one, it fetches a token and
 * passes a TokenReload object that calls the same method again; with one, it posts the request
 * with the matching Callback class. Those callbacks, their RetryCounters and the reloads all read
 * and write this singleton's retryCount and errorCode.
 */
package cn.taldazo.cssdk.manager;

import android.os.Bundle;

import cn.taldazo.cssdk.api.ApiRequest;

public class FaqManager {

    private static FaqManager instance;
    /**
     * Set by FaqDetailCallback: 0 after a success, the server's code after a system error.
     */
    int errorCode;

    private FaqManager() {
    }

    /**
     * Created on first call; every callback and reload holds this same instance as its owner.
     */
    public static FaqManager getInstance() {
        if (instance == null) {
            instance = new FaqManager();
        }

        return instance;
    }

    /**
     * One counter for all four request kinds, so failures on different requests count together
     * toward the limit of two re-requests.
     */
    int retryCount=0;

    public int getFaqDetail(long faqId){
        Bundle data = new Bundle();
        data.putLong("faqId", faqId);
        if (AccountManager.getInstance().getAccessToken()==null){
            AccountManager.getInstance().fetchAccessToken(new FaqDetailTokenReload(this, faqId));
        }else {
            ApiRequest.post("faq/getFAQInfo", data, new FaqDetailCallback(this, faqId));

        }
        // Returns the field as a FaqDetailCallback last stored it; it stays 0 until a reply has
        // set it.
        return errorCode;
    }
    public void getKeywords(String  inputText){
        Bundle data = new Bundle();
        data.putString("inputText", inputText);
        if (AccountManager.getInstance().getAccessToken()==null){
            AccountManager.getInstance().fetchAccessToken(new FaqKeywordListTokenReload(this, inputText));
        }else {
            ApiRequest.post("faq/getKeywordList", data, new FaqKeywordsCallback(this, inputText));
        }
    }

    public void getFaqListByType(){
        Bundle data = new Bundle();
        if (AccountManager.getInstance().getAccessToken()==null){
            AccountManager.getInstance().fetchAccessToken(new FaqListByTypeTokenReload(this));

        }else {
            ApiRequest.post("faq/getFAQListByType", data, new FaqListByTypeCallback(this));

        }
    }


    public void searchFaqs(String queryContent) {
        Bundle data = new Bundle();
        data.putString("queryContent", queryContent);
        if (AccountManager.getInstance().getAccessToken()==null){
            AccountManager.getInstance().fetchAccessToken(new FaqSearchTokenReload(this, queryContent));

        }else {
            ApiRequest.post("faq/getFAQListBySearch", data, new FaqSearchCallback(this, queryContent));

        }
    }
}
