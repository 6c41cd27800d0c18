package cn.taldazo.cssdk.manager;

/**
 * Passed to fetchAccessToken by getKeywords when no token is stored. It also resets the shared
 * retry count.
 */
class FaqKeywordListTokenReload implements TokenCallback {
    final FaqManager owner;

    FaqKeywordListTokenReload(FaqManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        owner.getFaqListByType();
        owner.retryCount=0;

    }
}
