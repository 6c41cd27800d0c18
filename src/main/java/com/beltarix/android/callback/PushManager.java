/*
 * Singleton that sends the device token and the iOS raw token together to push/bindPushToken;
 * PushTokenCallback turns the reply into a PushEvent.
 */
package com.beltarix.android.callback;

import android.app.Activity;
import android.os.Bundle;

import com.beltarix.android.api.ApiClient;

public class PushManager {
    private static PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void bindPushToken(String deviceToken,String iosRawToken, Activity activity) {
        Bundle data = new Bundle();
        data.putString("deviceToken",deviceToken);
        data.putString("iosRawToken",iosRawToken);
        ApiClient.execute("push/bindPushToken", data, new PushTokenCallback(this));
    }
}
