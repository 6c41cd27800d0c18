/*
 * Touch listener for the signature screen that hides hintView on every press down. It returns
 * false, so the touched view still receives and handles the event.
 */
package com.beltarix.android.activity;

import android.view.MotionEvent;
import android.view.View;

class SignatureTouchListener implements View.OnTouchListener {

    final SignatureActivity activity;

    SignatureTouchListener(SignatureActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.hintView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }
}
