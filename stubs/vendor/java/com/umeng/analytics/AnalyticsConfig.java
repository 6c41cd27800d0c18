// Stand-in for Umeng analytics settings: nothing is sent, so the encryption switch is only kept.
package com.umeng.analytics;

public class AnalyticsConfig {

    static boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
