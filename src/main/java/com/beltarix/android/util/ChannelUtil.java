/*
 * Reads a channel string from the app's manifest meta-data under one fixed key, logs it and
 * returns it; the empty string is returned when the package lookup throws.
 */
package com.beltarix.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ChannelUtil {

    public static String getChannel(Context context) {
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key, so callers can receive null rather
            // than the empty default.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("ChannelUtil",  " channel == " + channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
