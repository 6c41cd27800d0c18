/*
 * Runnable that leaves the splash screen. It starts MainActivity, sets a fade-in and fade-out
 * transition, and finishes the splash so Back does not return to it.
 */
package com.beltarix.android.activity;

import android.content.Intent;

class SplashNavigationTask implements Runnable {

    final SplashActivity activity;

    SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        activity.finish();
    }
}
