/*
 * Builds signed POST parameters and full URLs for the API and sends requests through one shared
 * AsyncHttpClient. execute resolves the URL and has buildParams add session, device, version and
 * timestamp fields plus a signature from sign. It posts only when both network checks pass;
 * callers that need extra parts call buildUrl, buildParams and getHttpClient themselves.
 */
package com.beltarix.android.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.beltarix.android.R;
import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.model.UserPassport;
import com.beltarix.android.util.AppInfo;
import com.beltarix.android.util.DeviceUtil;
import com.beltarix.android.util.Md5Util;
import com.beltarix.android.util.NetworkStatus;
import com.beltarix.android.util.StringUtil;
import com.beltarix.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiClient {

    /**
     * Shared by execute and by every caller of getHttpClient, so all requests go through this one
     * client instance.
     */
    private static AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * Fields added here also land in the caller's Bundle, since a non-null Bundle is changed in
     * place.
     */
    public static RequestParams buildParams(Bundle params, String url) {
        if (params == null) {
            params = new Bundle();
        }
        String secretKey = "YOUR_SIGNING_SALT";
        UserPassport userPassport = AccountManager.getUserPassport();
        if (userPassport != null) {
            String ticket = userPassport.getTicket();
            String userSecretKey = userPassport.getUserSecretKey();
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(userSecretKey)) {
                // The ticket and the user's secret are added only when both are non-empty and the
                // path is not one of these three; otherwise the signature uses the base key alone.
                if (!url.equals("account/login") && !url.equals("config/listBannersByRole") && !url.equals("account/sendValidationCode")) {
                    params.putString("_t", ticket);
                    secretKey += userSecretKey;
                }
            }
        }

        params.putString("_appId", "android");
        params.putString("_password", "android");
        params.putString("_deviceNumber", DeviceUtil.getDeviceId(BeltaRixApplication.getInstance()));
        params.putString("_v", AppInfo.getVersionName(BeltaRixApplication.getInstance()));
        params.putString("_s", String.valueOf(System.currentTimeMillis()));

        // _sig is put after signing, so it is never part of its own input; anything added to the
        // RequestParams later, such as an upload file, is also outside the signature.
        params.putString("_sig", sign(params, secretKey));

        RequestParams requestParams = new RequestParams();
        for (String key : params.keySet()) {
            requestParams.put(key, params.get(key));
        }

        return requestParams;
    }

    public static AsyncHttpClient getHttpClient() {
        return httpClient;
    }

    public static String buildUrl(String url) {
        String baseUrl = System.getProperty("beltarix.api.url", "https://api.example/api/");
        return baseUrl + url;
    }

    //执行http请求
    public static void execute(String url, Bundle params, ResponseHandlerInterface responseHandler) {
        String fullUrl = buildUrl(url);
        RequestParams requestParams = buildParams(params, url);

        // The parameters are built before this check, and when either check fails only a toast is
        // shown and the handler gets no callback.
        if (!NetworkStatus.isAvailable(BeltaRixApplication.getInstance())) {
            ToastUtil.showToast(BeltaRixApplication.getInstance(), BeltaRixApplication.getInstance().getString(R.string.network_unavailable_error));
        } else if (!NetworkStatus.isConnected(BeltaRixApplication.getInstance())) {
            ToastUtil.showToast(BeltaRixApplication.getInstance(), BeltaRixApplication.getInstance().getString(R.string.network_denied_error));
        } else {
            httpClient.post(fullUrl, requestParams, responseHandler);
        }
    }

    /**
     * Sorts keys in String order, so underscore-prefixed keys come before lowercase ones ('_' is
     * 95, 's' is 115), then joins key=value pairs with no separator and appends the key; {b=2,
     * a=1} with key K gives "a=1b=2K", and its MD5 is returned.
     */
    private static String sign(Bundle params, String secretKey) {
        List<String> keys = new ArrayList<String>();
        for (String key : params.keySet()) {
            keys.add(key);
        }

        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key);
            sb.append('=');
            sb.append(StringUtil.toSafeString(params.get(key)));
        }
        String line = sb.toString() + secretKey;
        return Md5Util.md5(line);
    }
}
