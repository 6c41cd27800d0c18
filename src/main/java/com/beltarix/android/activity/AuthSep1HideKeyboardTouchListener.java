/*
 * Touch handler for AuthSep1Activity that hides the soft keyboard whenever a finger goes down on
 * the watched view.
 */
package com.beltarix.android.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AuthSep1HideKeyboardTouchListener implements android.view.View.OnTouchListener{
	
	final AuthSep1Activity activity;
	
	AuthSep1HideKeyboardTouchListener (AuthSep1Activity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		boolean returnValue = false;
		
		// Only ACTION_DOWN acts, and the result stays false, so the touch still reaches the view's
		// own handling.
		switch (event.getAction()) {
		case  MotionEvent.ACTION_DOWN:
			// peekDecorView returns null before the window has a decor, and in that case nothing
			// is hidden.
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			break;
		}
		
		return returnValue;
	}

}
