/*
 * Click handler that switches the chat input between text and voice modes, reading the current
 * mode from voiceSubmitButton's visibility. Going to voice mode shows that button, hides the text
 * field, gives voiceButton the input icon and hides the keyboard. Going back shows the text field,
 * restores the voice icon and moves focus to the text field. submitTypeLayout is hidden in both
 * cases.
 */
package cn.taldazo.cssdk.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.taldazo.cssdk.customer.TaldaZo;

class VoiceInputModeClickListener implements View.OnClickListener {
	private final TaldaZoChatActivity activity;
	VoiceInputModeClickListener(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * View.setBackground needs API 16, which this annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		activity.submitTypeLayout.setVisibility(View.GONE);
		int voiceBtnMode = activity.voiceSubmitButton.getVisibility();
		// An INVISIBLE button matches neither branch, so then only the panel is hidden.
		if(voiceBtnMode == View.GONE) {
			activity.voiceSubmitButton.setVisibility(View.VISIBLE);
			activity.chatEditText.setVisibility(View.GONE);
			// The drawable is looked up by name in the package from TaldaZo.getAppName().
			// getIdentifier returns 0 when no such name exists there.
			int voiceBackground = activity.getResources().getIdentifier("taldazo_icon_input_btn", "drawable",TaldaZo.getAppName());
			activity.voiceButton.setBackground(activity.getResources().getDrawable(voiceBackground));
			View view = activity.getWindow().peekDecorView();
			if (null != view) {
				InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} else if(voiceBtnMode == View.VISIBLE){
			activity.submitTypeLayout.setVisibility(View.GONE);
			activity.voiceSubmitButton.setVisibility(View.GONE);
			activity.chatEditText.setVisibility(View.VISIBLE);
			// The lookup works like the one above, so an unknown name also yields 0 here.
			int voiceBackground = activity.getResources().getIdentifier("taldazo_icon_voice_btn", "drawable",TaldaZo.getAppName());

			activity.voiceButton.setBackground(activity.getResources().getDrawable(voiceBackground));
			// Focusability is enabled again before requestFocus, which has no effect on a view
			// that cannot take focus.
			activity.chatEditText.setFocusable(true);
			activity.chatEditText.setFocusableInTouchMode(true);
			activity.chatEditText.requestFocus();
			activity.submitTypeLayout.setVisibility(View.GONE);
		} 
	}
}
