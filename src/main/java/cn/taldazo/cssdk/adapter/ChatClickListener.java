/*
 * Click handler for a chat row that sends its captured text through the shared ChatManager as a
 * message of kind 10, using the sending view and context stored on the row's ChatModel.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;

class ChatClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final String text;
	final ChatModel model;


	ChatClickListener(ChatMessageAdapter adapter, String text, ChatModel model)
	{
		super();
		this.adapter = adapter;
		this.text = text;
		this.model = model;
	}


	@Override
	public void onClick(View v)
	{
		ChatManager.getInstance().sendMessage(10, text, model.fromView, model.context);
	}
}
