/*
 * Runnable that passes a SystemError and the owning ResponseRunnable's raw body to the handler's
 * onError when posted.
 */
package com.beltarix.android.api;

class ErrorResultNotifier implements Runnable {
    final ResponseRunnable owner;
    final SystemError error;

    ErrorResultNotifier(ResponseRunnable owner, SystemError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.client.onError(error, owner.responseBody);
    }
}
