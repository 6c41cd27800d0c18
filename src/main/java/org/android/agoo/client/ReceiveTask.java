/*
 * Captures one broadcast's receiver, context and intent so AgooBaseReceiver.onReceive can hand
 * handleReceive to av.a as a Runnable.
 */
package org.android.agoo.client;

import android.content.Context;
import android.content.Intent;

class ReceiveTask implements Runnable {

	final AgooBaseReceiver receiver;
	final Context context;
	final Intent intent;

	ReceiveTask(AgooBaseReceiver receiver, Context context, Intent intent) {
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		// Any Throwable from handleReceive is dropped here, so run always returns normally.
		try {
			receiver.handleReceive(context, intent);
		} catch (Throwable t) {
		}
	}
}
