package com.beltarix.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Runnable posted by ToastUtil that shows a short toast. It creates the shared ToastUtil.toast on
 * first use and afterwards reuses it with new text, so a new message replaces the one on screen
 * instead of queuing behind it.
 */
final class ShowToastTask implements Runnable {

    final Context context;
    final String message;

    ShowToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.toast.setText(message);
            ToastUtil.toast.setDuration(Toast.LENGTH_SHORT);
        }
        ToastUtil.toast.show();
    }
}
