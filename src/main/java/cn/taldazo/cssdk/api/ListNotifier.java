/*
 * Delivers the list of parsed elements from a JSON-array result to onSuccessList, with the raw
 * body, once run via postRunnable.
 */
package cn.taldazo.cssdk.api;

import java.util.List;

class ListNotifier implements Runnable{
    final ResponseDispatcher dispatcher;
    final List list;
    ListNotifier(ResponseDispatcher dispatcher, List list) {
        this.dispatcher = dispatcher;
        this.list = list;
    }

    @Override
    public void run() {
        this.dispatcher.handler.onSuccessList(this.list, this.dispatcher.content);
    }
}
