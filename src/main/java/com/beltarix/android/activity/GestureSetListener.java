/*
 * Runs gesture-password setup over two draws. The first valid pattern is kept in tempPath and
 * shown. The second draw must match it before AccountManager saves it and turns gestures on.
 * Invalid patterns are rejected before either step and leave the mode unchanged.
 */
package com.beltarix.android.activity;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.widget.GestureInputListener;

class GestureSetListener implements GestureInputListener {

    final GestureSetActivity activity;

    GestureSetListener(GestureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedSuccess() {
    }

    @Override
    public void onGestureCodeInput(String password) {
        if (!activity.isValidGesture(password)) {
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            // The draw is cleared at once here. A mismatch passes 1300L instead, which delays the
            // clear.
            activity.gestureContentView.clearDrawState(0L);
            return;
        }
        if (activity.isFirstInput) {
            activity.tipText.setText(activity.getResources().getString(R.string.reset_gesture_again));
            activity.tempPath = password;
            activity.showPath(password);
            activity.gestureContentView.clearDrawState(0L);
            // The reset button becomes clickable only once a first pattern has been stored.
            activity.resetButton.setClickable(true);
            activity.resetButton.setText(activity.getResources().getString(R.string.reset_reset_gesture));
        } else {
            // The two draws must produce identical strings; any difference takes the mismatch
            // branch.
            if (password.equals(activity.tempPath)) {
                AccountManager.setFirstGesture(false);
                AccountManager.setGestureEnabled(true);
                AccountManager.saveGesturePassword(activity.tempPath);
                Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
                activity.gestureContentView.clearDrawState(0);
                activity.finish();
            } else {
                activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                Animation shakeAnimation = AnimationUtils.loadAnimation(activity,R.anim.shake);
                activity.tipText.startAnimation(shakeAnimation);
                activity.gestureContentView.clearDrawState(1300L);
            }
        }
        // Both branches reach this line, so any valid draw ends first-input mode. After a
        // mismatch, the next draw is still compared with tempPath.
        activity.isFirstInput = false;
    }

    @Override
    public void onCheckedFail() {
    }
}
