/*
 * Re-issues getFaqDetail for the stored faqId once a new token arrives, and counts attempts in
 * FaqManager's retryCount, a field shared by all FAQ requests.
 */
package cn.taldazo.cssdk.manager;

class FaqDetailRetryCounter implements TokenCallback {
    final FaqDetailCallback owner;

    FaqDetailRetryCounter(FaqDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        // Gives up and resets the counter after two retries
        if(owner.owner.retryCount==2) {
            owner.owner.retryCount=0;
        }else {
            owner.owner.getFaqDetail(owner.faqId);
            owner.owner.retryCount++;
        }
    }
}
