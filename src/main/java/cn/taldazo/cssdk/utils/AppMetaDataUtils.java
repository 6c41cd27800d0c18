package cn.taldazo.cssdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppMetaDataUtils {

    /**
     * Reads the value from the application's manifest meta-data. Stays "" if the package is not
     * found or has no meta-data; Bundle.getString gives null for a missing key.
     */
    public static String getAppKey(Context context) {
        String appKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appKey = appInfo.metaData.getString("TALDAZO_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appKey;
    }

    /**
     * Same lookup as getAppKey: "" if the package or its meta-data is missing, null if the key is
     * absent.
     */
    public static String getAppSecret(Context context) {
        String appSecret = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appSecret = appInfo.metaData.getString("TALDAZO_APPSECRET");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appSecret;
    }
}
