/*
 * After a new token arrives, repeats searchFaqs with the saved queryContent and raises
 * FaqManager's shared retryCount; a count of 2 is reset to 0 instead of retried.
 */
package cn.taldazo.cssdk.manager;

class FaqSearchRetryCounter implements TokenCallback {
    final FaqSearchCallback owner;

    FaqSearchRetryCounter(FaqSearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        // Gives up and resets the counter after two retries
        if (owner.owner.retryCount == 2) {
            owner.owner.retryCount = 0;
        } else {
            owner.owner.searchFaqs(owner.queryContent);
            owner.owner.retryCount++;
        }
    }
}
