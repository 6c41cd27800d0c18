/*
 * After a new token arrives, repeats getKeywords with the saved inputText and raises FaqManager's
 * shared retryCount; the count goes 0 to 1 to 2, then the next call resets it without a request.
 */
package cn.taldazo.cssdk.manager;

class FaqKeywordsRetryCounter implements TokenCallback {
    final FaqKeywordsCallback owner;

    FaqKeywordsRetryCounter(FaqKeywordsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        // Gives up and resets the counter after two retries
        if (owner.owner.retryCount == 2) {
            owner.owner.retryCount = 0;
        } else {
            owner.owner.getKeywords(owner.inputText);
            owner.owner.retryCount++;
        }
    }
}
