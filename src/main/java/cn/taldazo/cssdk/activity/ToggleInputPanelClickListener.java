/*
 * Click handler that shows or hides submitTypeLayout, and hides the soft keyboard whenever the
 * panel is being shown.
 */
package cn.taldazo.cssdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleInputPanelClickListener implements View.OnClickListener {
	private final TaldaZoChatActivity activity;
	ToggleInputPanelClickListener(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only GONE counts as hidden; INVISIBLE falls to the else branch and becomes GONE.
		if(activity.submitTypeLayout.getVisibility() == View.GONE) {
			activity.submitTypeLayout.setVisibility(View.VISIBLE);
			// peekDecorView returns null if the window has no decor view yet, and then the
			// keyboard is left as it is.
			View view = activity.getWindow().peekDecorView();
			if (null != view) {
				InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The decor view's window token tells the input method manager which window's
				// keyboard to hide.
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} else {
			activity.submitTypeLayout.setVisibility(View.GONE);
		}
	}
}
