/*
 * Runnable that reports a parsing failure to the handler's onError as code -2 with no message.
 */
package com.beltarix.android.api;

class ExceptionNotifier implements Runnable {
    final ResponseRunnable owner;

    ExceptionNotifier(ResponseRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.client.onError(new SystemError(-2, null), owner.responseBody);
    }
}
