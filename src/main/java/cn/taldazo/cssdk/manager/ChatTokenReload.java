package cn.taldazo.cssdk.manager;

/**
 * Repeats a chat request once a token has been fetched.
 */
class ChatTokenReload implements TokenCallback {
    final Runnable request;

    ChatTokenReload(Runnable request) {
        this.request = request;
    }

    @Override
    public void onTokenSuccess() {
        request.run();
    }
}
