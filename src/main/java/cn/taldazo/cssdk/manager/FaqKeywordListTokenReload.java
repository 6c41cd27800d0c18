/*
 * Used when getKeywords found no stored token: on token success it repeats getKeywords with the
 * same inputText, which checks the token again, then sets the shared retryCount to zero.
 */
package cn.taldazo.cssdk.manager;

class FaqKeywordListTokenReload implements TokenCallback {
    final FaqManager owner;
    final String inputText;

    FaqKeywordListTokenReload(FaqManager owner, String inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }

    @Override
    public void onTokenSuccess() {
        owner.getKeywords(inputText);
        owner.retryCount=0;

    }
}
