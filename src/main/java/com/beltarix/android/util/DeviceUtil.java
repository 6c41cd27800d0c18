/*
 * Returns the telephony device identifier, or null when the system provides no TelephonyManager.
 */
package com.beltarix.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        if (telephonyManager != null) {
            // The platform may itself return null here.
            deviceId = telephonyManager.getDeviceId();
        }
        return deviceId;
    }
}
