/*
 * Looks up app facts through Android system services: version name and code from PackageManager,
 * the name of a process by pid from ActivityManager, and a persistent random session id from
 * SharedPreferences. The version getters also store their result in the public static fields.
 * Those fields keep their defaults until a getter succeeds.
 */
package cn.taldazo.cssdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AppUtils {
    public static String versionName="";
    public static int versionCode=0;
    public static String getVersionName(Context context){
        String packageName = context.getPackageName();
        PackageManager pckMan = context.getPackageManager();
        try {
            PackageInfo packageInfo = pckMan.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                // PackageInfo.versionName may itself be null, which is stored and returned as is.
                versionName =  packageInfo.versionName;
                return versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // Every process is scanned with no early exit, so when several match the last one wins;
        // when none matches the result is "".
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        PackageManager pm = context.getPackageManager();
        ActivityManager.RunningAppProcessInfo info;
        String processName="";
        while (iterator.hasNext()) {
            info = iterator.next();
            try {
                if (info.pid == pid) {
                    // processName is set only when getApplicationInfo accepts the process name as
                    // a package name; any exception skips the entry and keeps the previous value.
                    CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * The id chat messages are sent from: made once and kept in the "chat" preferences file.
     */
    public static String getSessionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
        // The null default marks a missing id, so only the first call writes one.
        String sessionId = preferences.getString("session_id", null);
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            preferences.edit().putString("session_id", sessionId).commit();
        }
        return sessionId;
    }

    public static int getVersionCode(Context context) {
        String packageName = context.getPackageName();
        PackageManager pckMan = context.getPackageManager();
        try {
            PackageInfo packageInfo = pckMan.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
                return versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 0 when the package cannot be found, leaving versionCode unchanged.
        return 0;
    }
}
