/*
 * Holds the container, unread icon, title and date views of one message row so a reused row skips
 * findViewById, plus the adapter that made it.
 */
package com.beltarix.android.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageHolder {
	public LinearLayout container;
	public ImageView unreadIcon;
	public TextView titleText;
	public TextView dateText;

	final MessageAdapter adapter;

	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
