/*
 * Delegates a message long press to ChatManager with the activity and the message text.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.manager.ChatManager;

class MessageLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	final String text;

	MessageLongClickListener(ChatMessageAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View v) {
		// Any exception is printed and dropped, and true is still returned, so the long press
		// counts as consumed either way.
		try {
			ChatManager.getInstance().handleMessageLongClick(adapter.activity, text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
