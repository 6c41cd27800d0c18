/*
 * Touch listener for the IOU form. On each press down, it hides the soft keyboard for the
 * activity's window and removes helpText from the layout.
 */
package com.beltarix.android.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class IOUTouchHideListener implements View.OnTouchListener {

    final IOUActivity activity;

    IOUTouchHideListener(IOUActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View decorView = activity.getWindow().peekDecorView();
                // peekDecorView returns null before the window's decor exists. The keyboard step
                // is then skipped, but helpText is still hidden.
                if (decorView != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                activity.helpText.setVisibility(View.GONE);

                break;

        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
