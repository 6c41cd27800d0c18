/*
 * After a new token arrives, calls getFaqListByType again and raises FaqManager's shared
 * retryCount; once the count reads 2, it resets to 0 without a request.
 */
package cn.taldazo.cssdk.manager;

class FaqListByTypeRetryCounter implements TokenCallback {
    final FaqListByTypeCallback owner;

    FaqListByTypeRetryCounter(FaqListByTypeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        // Gives up and resets the counter after two retries
        if (owner.owner.retryCount == 2) {
            owner.owner.retryCount = 0;
        } else {
            owner.owner.getFaqListByType();
            owner.owner.retryCount++;
        }
    }
}
