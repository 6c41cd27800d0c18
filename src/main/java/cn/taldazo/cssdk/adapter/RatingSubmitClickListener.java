package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.manager.FeedbackManager;
import cn.taldazo.cssdk.model.ChatModel;

/**
 * Sends the chosen level as a score (first level 5 .. last level 1) with the typed reason, once.
 */
class RatingSubmitClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChatModel model;

	RatingSubmitClickListener(ChatMessageAdapter adapter, ChatModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent before a level is chosen.
		if (adapter.selectedRating < 0) {
			return;
		}
		FeedbackManager.getInstance().submitFeedback(model.id, 5 - adapter.selectedRating, adapter.editReason);
		v.setEnabled(false);
	}
}
