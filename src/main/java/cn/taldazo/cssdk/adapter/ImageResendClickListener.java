/*
 * Retries sending an image message from a chat row: it resends the stored picture with its size,
 * flags the chat screen as resubmitting at this position through static fields on
 * TaldaZoChatActivity, and swaps the row's action button for a loading bar.
 */
package cn.taldazo.cssdk.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;

class ImageResendClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChatModel model;
	final int position;
	final ChatItemHolder holder;

	ImageResendClickListener(ChatMessageAdapter adapter, ChatModel model, int position, ChatItemHolder holder) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Bitmap bitmap = model.bitmap;
		// Size goes as "width,height", so a 640 by 480 bitmap gives "640,480"; model.bitmap must
		// be non-null here.
		String wh = bitmap.getWidth() + "," + bitmap.getHeight();
		// The resend uses the picture's path kept in the row's chatContent.
		ChatManager.getInstance().sendImageMessage(2, "", model.fromView, model.context,
				model.chatContent, wh);
		TaldaZoChatActivity.isResubmitting = true;
		TaldaZoChatActivity.resubmitPosition = position;
		holder.actionButton.setVisibility(View.GONE);
		holder.loadingBar.setVisibility(View.VISIBLE);
	}
}
