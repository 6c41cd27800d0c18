/*
 * Decides where the app opens. A first run, read from the isFirst flag in the private "Loading"
 * preferences, goes straight to the guide pager; any later run waits SPLASH_DELAY ms and then runs
 * SplashNavigationTask.
 */
package com.beltarix.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher: the guide on the first run, else the main screen after a short delay.
 */
public class SplashActivity extends Activity {

    private static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getSharedPreferences("Loading", MODE_PRIVATE);
        // A missing flag reads as true, so a fresh install counts as a first run.
        if (settings.getBoolean("isFirst", true)) {
            startActivity(new Intent(this, LoadingViewpagerActivity.class));
            finish();
        } else {
            new Handler().postDelayed(new SplashNavigationTask(this), SPLASH_DELAY);
        }
    }
}
