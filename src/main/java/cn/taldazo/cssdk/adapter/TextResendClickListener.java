/*
 * Resend handler for a text message. It sends the model's chatContent again as a message of kind 1
 * through ChatManager, then records on the chat activity's static fields that a resend is under
 * way and at which list position.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;

class TextResendClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChatModel model;
	final int position;


	TextResendClickListener(ChatMessageAdapter adapter, ChatModel model, int position)
	{
		super();
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}


	@Override
	public void onClick(View v)
	{
		ChatManager.getInstance().sendMessage(1, model.chatContent, model.fromView, model.context);
		// These flags are static and shared by every caller, so one resend overwrites another's
		// position.
		TaldaZoChatActivity.isResubmitting = true;
		TaldaZoChatActivity.resubmitPosition = position;

	}
}
