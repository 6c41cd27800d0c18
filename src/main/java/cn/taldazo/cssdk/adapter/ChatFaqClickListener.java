/*
 * Turns a tapped FAQ question into an outgoing chat message: it is appended to the chat list, the
 * list is refreshed and scrolled to that last entry, and only then is the text handed to
 * ChatManager to send.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.model.FAQModel;

import java.util.Date;

class ChatFaqClickListener implements View.OnClickListener {
	final ChatFaqAdapter adapter;
	final FAQModel faq;

	ChatFaqClickListener(ChatFaqAdapter adapter, FAQModel faq) {
		this.adapter = adapter;
		this.faq = faq;
	}

	@Override
	public void onClick(View v) {
		ChatModel model = new ChatModel();
		model.chatType = 1;
		model.fromUser = 1;
		model.chatContent = faq.question;
		model.createTime = new Date().getTime();
		adapter.chatAdapter.getChatList().add(model);
		adapter.chatAdapter.notifyDataSetChanged();
		adapter.chatAdapter.getListView().setSelection(adapter.chatAdapter.getChatList().size() - 1);
		ChatManager.getInstance().sendMessage(1, model.chatContent, model.fromView, null);
	}
}
