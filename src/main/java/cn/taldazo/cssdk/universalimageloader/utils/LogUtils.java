/*
 * Formats messages and writes them under ImageLoader.TAG through android.util.Log, where
 * priorities 3 to 6 are DEBUG, INFO, WARN and ERROR; the volatile flag is checked on every call.
 */
package cn.taldazo.cssdk.universalimageloader.utils;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class LogUtils {
    private static volatile boolean loggingDisabled = false;

    private static void print(int priority, Throwable ex, String message, Object... args) {
        if(!loggingDisabled) {
            String finalMessage;
            // Formats only when arguments are given, so a bare message containing % is printed
            // unchanged.
            if(args.length > 0) {
                finalMessage = String.format(message, args);
            } else {
                finalMessage = message;
            }

            if(ex != null) {
                // logException passes a null message, so the exception's own message leads,
                // followed by its stack trace.
                if(finalMessage == null) {
                    finalMessage = ex.getMessage();
                }

                finalMessage = String.format("%1$s\n%2$s", finalMessage, Log.getStackTraceString(ex));
            }

            Log.println(priority, ImageLoader.TAG, finalMessage);
        }

    }

    public static void debug(String message, Object... args) {
        print(3, null, message, args);
    }

    public static void logException(Throwable ex) {
        print(6, ex, null, new Object[0]);
    }

    public static void info(String message, Object... args) {
        print(4, null, message, args);
    }

    public static void warn(String message, Object... args) {
        print(5, null, message, args);
    }

    public static void error(String message, Object... args) {
        print(6, null, message, args);
    }
}
