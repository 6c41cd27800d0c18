package com.beltarix.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Like ShowToastTask but with a caller-chosen duration. It shares ToastUtil.toast with that task,
 * so either one reuses a toast the other created.
 */
final class ShowToastWithDurationTask implements Runnable {

    final Context context;
    final String message;
    final int duration;

    ShowToastWithDurationTask(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(context, message, duration);
        } else {
            ToastUtil.toast.setText(message);
            // The duration is reset on reuse because the shared toast may still hold the other
            // task's length.
            ToastUtil.toast.setDuration(duration);
        }
        ToastUtil.toast.show();
    }
}
