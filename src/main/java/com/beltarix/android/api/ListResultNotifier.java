/*
 * Runnable that hands the list of parsed items and the raw body to the handler's onListData when
 * posted.
 */
package com.beltarix.android.api;

import java.util.List;

class ListResultNotifier implements Runnable {
    final ResponseRunnable owner;
    final List results;

    ListResultNotifier(ResponseRunnable owner, List list) {
        this.owner = owner;
        results = list;
    }

    @Override
    public void run() {
        owner.client.onListData(results, owner.responseBody);
    }
}
