/*
 * Used when searchFaqs found no stored token: on token success it repeats the search with the same
 * queryContent, then sets retryCount to zero.
 */
package cn.taldazo.cssdk.manager;

class FaqSearchTokenReload implements TokenCallback {
    final FaqManager owner;
    final String queryContent;

    FaqSearchTokenReload(FaqManager owner, String queryContent) {
        this.owner = owner;
        this.queryContent = queryContent;
    }

    @Override
    public void onTokenSuccess() {
        owner.searchFaqs(queryContent);
        owner.retryCount=0;
    }
}
