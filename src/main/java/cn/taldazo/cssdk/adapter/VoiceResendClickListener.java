/*
 * Retries a failed voice message on click: it sends the clip again through ChatManager, marks the
 * resend in the chat activity's static fields, then swaps the row's retry button for a progress
 * bar.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;

/**
 * Sends a voice clip that failed again, as the recorder's callback sent it the first time.
 */
class VoiceResendClickListener implements View.OnClickListener {
	final ChatModel model;
	final int position;
	final ChatItemHolder holder;

	VoiceResendClickListener(ChatModel model, int position, ChatItemHolder holder) {
		this.model = model;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The clip comes from the row's model through voiceFileName and chatContent.
		ChatManager.getInstance().sendVoiceMessage(4, "", model.fromView, "", model.voiceFileName, model.chatContent);
		// These static fields track one resend at a time, so a later resend replaces the position.
		TaldaZoChatActivity.isResubmitting = true;
		TaldaZoChatActivity.resubmitPosition = position;
		holder.actionButton.setVisibility(View.GONE);
		holder.loadingBar.setVisibility(View.VISIBLE);
	}
}
