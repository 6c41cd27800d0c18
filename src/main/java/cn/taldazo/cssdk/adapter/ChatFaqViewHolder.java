/*
 * Caches the question text, its clickable container and the divider of one FAQ row so reused rows
 * skip the id lookups.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChatFaqViewHolder {
	public TextView question;
	public LinearLayout content;
	public View divider;
	final ChatFaqAdapter adapter;

	ChatFaqViewHolder(ChatFaqAdapter adapter) {
		this.adapter = adapter;
	}
}
