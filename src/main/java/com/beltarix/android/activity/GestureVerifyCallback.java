/*
 * Handles gesture-password check results on the verify screen. A match clears the drawing and
 * finishes the screen, first opening GestureSetActivity when isModify is set. A miss counts toward
 * a limit of five, and reaching it logs the user out.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.widget.GestureInputListener;

class GestureVerifyCallback implements GestureInputListener {

    final GestureVerifyActivity activity;

    GestureVerifyCallback(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedSuccess() {
        activity.gestureContentView.clearDrawState(0);
        if (activity.isModify) {
            Intent intent = new Intent();
            intent.setClass(activity, GestureSetActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public void onGestureCodeInput(String path) {
    }

    @Override
    public void onCheckedFail() {
        // Worked example: if errorCount was 1, it becomes 2, and the tip reads 5 - 2 = 3 tries
        // left. The logout branch runs only when the count lands exactly on 5.
        activity.errorCount = (1 + activity.errorCount);
        if (activity.errorCount == 5) {
            // On logout, no tip is shown and the drawing is not cleared by this method.
            AccountManager.getInstance().logout();
        }
        else {
            activity.gestureContentView.clearDrawState(1300L);
            activity.tipText.setVisibility(View.VISIBLE);
            String tip = "手势密码错误,还剩" + (5 - activity.errorCount) + "次";
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + tip + "</font>"));
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity,R.anim.shake);
            activity.tipText.startAnimation(shakeAnimation);
        }
    }
}
