/*
 * Runnable that hands a single object parsed from the envelope's result, with the raw body, to the
 * handler's onData.
 */
package com.beltarix.android.api;

class ObjectResultNotifier implements Runnable {
    final ResponseRunnable owner;
    final Object data;

    ObjectResultNotifier(ResponseRunnable owner, Object object) {
        this.owner = owner;
        data = object;
    }

    @Override
    public void run() {
        owner.client.onData(data, owner.responseBody);
    }
}
