/*
 * Used when getFaqListByType found no stored token: on token success it calls getFaqListByType
 * again, then sets retryCount to zero.
 */
package cn.taldazo.cssdk.manager;

class FaqListByTypeTokenReload implements TokenCallback {
    final FaqManager owner;

    FaqListByTypeTokenReload(FaqManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        owner.getFaqListByType();
        owner.retryCount=0;

    }
}
