package com.beltarix.android.activity;

import java.util.TimerTask;

class MainFlagResetTask extends TimerTask {

    final MainActivity activity;

    MainFlagResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's thread, not the UI thread, and clears isExit when it
        // fires.
        activity.isExit = false;
    }
}
