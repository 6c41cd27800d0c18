/*
 * Keeps at most one receiver registered on the given context; register creates it the first time
 * and unregister removes it, after which register can register a new one.
 */
package com.beltarix.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a ScreenReceiver for screen on, screen off and unlock, and hands them to one callback.
 */
public class ScreenListener {

	private final Context context;
	private ScreenReceiver receiver;
	ScreenCallback callback;

	public ScreenListener(Context context) {
		this.context = context;
	}

	public void register(ScreenCallback callback) {
		// A repeat register only swaps the callback and leaves the existing receiver registered
		// once.
		this.callback = callback;
		if (receiver != null)
			return;
		receiver = new ScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(receiver, filter);
	}

	public void unregister() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			// Clearing the field lets a later register add a new receiver; unregister before any
			// register does nothing.
			receiver = null;
		}
	}
}
