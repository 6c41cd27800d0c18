package cn.taldazo.cssdk.manager;

/**
 * Passed to fetchAccessToken by getFaqDetail when no token is stored. It also resets the shared
 * retry count.
 */
class FaqDetailTokenReload implements TokenCallback {
    final FaqManager owner;

    FaqDetailTokenReload(FaqManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        owner.getFaqListByType();
        owner.retryCount=0;
    }
}
