package cn.taldazo.cssdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing closes the picture/camera panel, so the keyboard and the panel are not open together.
 */
class ChatTextWatcher implements TextWatcher {
	private final TaldaZoChatActivity activity;
	ChatTextWatcher(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.submitTypeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
