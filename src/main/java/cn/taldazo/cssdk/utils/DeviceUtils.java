/*
 * Reads the device id from TelephonyManager and keeps it in a public static field; returns null
 * when the telephony service is unavailable.
 */
package cn.taldazo.cssdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    public static String deviceId = null;

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceId = tm.getDeviceId();
            return deviceId;
        }
        return null;
    }
}
