/*
 * Screen callback that asks for the gesture password after the screen has been off. Turning the
 * screen off sets a static flag on BaseBeltaRixActivity. The next screen-on opens
 * GestureVerifyActivity when gestures are enabled, and the flag is cleared whether gestures are
 * enabled or not.
 */
package com.beltarix.android.activity;

import android.content.Intent;

import com.beltarix.android.ScreenCallback;
import com.beltarix.android.callback.AccountManager;

class GestureLockCallback implements ScreenCallback {

    final BaseBeltaRixActivity activity;

    GestureLockCallback(BaseBeltaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenOn() {
        // screenTurnedOff is set only by onScreenOff, so this check passes once per screen-off.
        if (BaseBeltaRixActivity.screenTurnedOff) {
            if (AccountManager.isGestureEnabled()) {
                Intent intent = new Intent();
                // With SINGLE_TOP, a verify screen that is already at the top of the task is
                // reused rather than stacked a second time.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(activity, GestureVerifyActivity.class);
                activity.startActivity(intent);
            }
            BaseBeltaRixActivity.screenTurnedOff = false;
        }
    }

    @Override
    public void onScreenOff() {
        BaseBeltaRixActivity.screenTurnedOff = true;
    }

    @Override
    public void onUserPresent() {
    }
}
