/*
 * Click handler that sends the input text: it appends a local outgoing text message to the chat
 * list, scrolls to it, sends it through ChatManager for activity.sessionId, then clears the input.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;

import java.util.Date;

class SendTextClickListener implements View.OnClickListener {
	private final TaldaZoChatActivity activity;
	SendTextClickListener(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Input is not checked here, so empty text is added and sent as well.
		String chatContent = activity.chatEditText.getText().toString();
		ChatModel model = new ChatModel();
		model.chatType = 1; //talkMessage 是文本聊天消息
		// fromUser 1 is the same value the voice callback uses for outgoing messages.
		model.fromUser = 1;
		model.chatContent = chatContent;
		model.createTime = new Date().getTime();
		activity.chatAdapter.getChatList().add(model);
		activity.chatAdapter.notifyDataSetChanged();
		// size()-1 selects the message just appended.
		activity.chatListView.setSelection(activity.chatAdapter.getChatList().size()-1);

		ChatManager.getInstance().sendMessage(1, chatContent, activity.sessionId, null);
		// Clearing comes after the send because chatContent was already read.
		activity.chatEditText.setText("");
	}
}
