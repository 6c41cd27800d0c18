/*
 * Reports to onSystemError with code -2 when parsing or dispatching a response threw, passing the
 * raw body along.
 */
package cn.taldazo.cssdk.api;

class FailureNotifier implements Runnable {
    final ResponseDispatcher dispatcher;

    FailureNotifier(ResponseDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        this.dispatcher.handler.onSystemError(new SystemError(-2, null), this.dispatcher.content);
    }
}
