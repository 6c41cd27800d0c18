package cn.taldazo.cssdk.manager;

/**
 * Passed to fetchAccessToken by searchFaqs when no token is stored. It also resets the shared
 * retry count.
 */
class FaqSearchTokenReload implements TokenCallback {
    final FaqManager owner;

    FaqSearchTokenReload(FaqManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        owner.getFaqListByType();
        owner.retryCount=0;
    }
}
