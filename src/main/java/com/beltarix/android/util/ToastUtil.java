/*
 * Posts toast requests to the main thread's Looper, so callers may be on any thread; null or empty
 * messages are dropped. The shared toast field is created and reused by the posted tasks.
 */
package com.beltarix.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Created lazily by the first task that runs and never cleared here, so it keeps the context
     * it was made with.
     */
    static Toast toast = null;

    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowToastTask(context, message));
        }
    }

    public static void showToastWithDuration(Context context, String message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowToastWithDurationTask(context, message, duration));
        }
    }
}
