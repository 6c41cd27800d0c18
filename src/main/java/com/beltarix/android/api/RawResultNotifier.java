/*
 * Runnable that hands an object parsed from the whole response body, with that body, to the
 * handler's onData.
 */
package com.beltarix.android.api;

class RawResultNotifier implements Runnable {
    final ResponseRunnable owner;
    final Object data;

    RawResultNotifier(ResponseRunnable owner, Object object) {
        this.owner = owner;
        data = object;
    }

    @Override
    public void run() {
        owner.client.onData(data, owner.responseBody);
    }
}
