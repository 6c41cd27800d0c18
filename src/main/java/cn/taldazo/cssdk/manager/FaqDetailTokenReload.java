/*
 * Used when getFaqDetail found no stored token: on token success it calls getFaqDetail again for
 * the same faqId, then sets the shared retryCount to zero.
 */
package cn.taldazo.cssdk.manager;

class FaqDetailTokenReload implements TokenCallback {
    final FaqManager owner;
    final long faqId;

    FaqDetailTokenReload(FaqManager owner, long faqId) {
        this.owner = owner;
        this.faqId = faqId;
    }

    @Override
    public void onTokenSuccess() {
        owner.getFaqDetail(faqId);
        owner.retryCount=0;
    }
}
