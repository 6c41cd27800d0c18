package cn.taldazo.cssdk.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JpushTokenUtils {
    /**
     * The push registration id, or "" while the device is not registered.
     */
    public static String getJpushToken(Context context) {
        String token = JPushInterface.getRegistrationID(context);
        if (token == null) {
            token = "";
        }
        return token;
    }
}
