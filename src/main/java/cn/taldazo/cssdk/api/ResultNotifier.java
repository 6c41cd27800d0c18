/*
 * Delivers a Response parsed from the whole body to onSuccess with the raw body; this is used when
 * the result field is neither an array nor an object.
 */
package cn.taldazo.cssdk.api;

class ResultNotifier implements Runnable {
    final ResponseDispatcher dispatcher;
    final Object result;

    ResultNotifier(ResponseDispatcher dispatcher, Object response) {
        this.dispatcher = dispatcher;
        this.result = response;
    }

    @Override
    public void run() {
        this.dispatcher.handler.onSuccess(this.result, this.dispatcher.content);
    }

}
