/*
 * Focus listener that, when its view gains focus, moves focus to the chat input field and asks the
 * input method manager to toggle the soft keyboard.
 */
package cn.taldazo.cssdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputFocusChangeListener implements View.OnFocusChangeListener {
	private final TaldaZoChatActivity activity;
	InputFocusChangeListener(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus does nothing here.
		if(hasFocus)
			 {
			 activity.chatEditText.requestFocus();
			 InputMethodManager imm =
			 (InputMethodManager)
			 activity.chatEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			 // toggleSoftInput flips the keyboard's current state rather than forcing it open.
			 imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
