/*
 * Carries a non-zero server error from ResponseDispatcher to the handler's onSystemError, together
 * with the raw response body, when run through postRunnable.
 */
package cn.taldazo.cssdk.api;

class ErrorNotifier implements Runnable {
    final ResponseDispatcher dispatcher;
    final SystemError error;

    ErrorNotifier(ResponseDispatcher dispatcher, SystemError error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        this.dispatcher.handler.onSystemError(this.error, this.dispatcher.content);
    }
}
