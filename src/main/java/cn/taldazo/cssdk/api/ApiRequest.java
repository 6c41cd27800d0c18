/*
 * Builds signed POST requests for the service: each call gets session and device fields added to
 * its parameters and an MD5 signature over them, and is sent through one shared AsyncHttpClient.
 * post joins buildUrl and buildParams. buildParams reads the current tokens from AccountManager on
 * every call, so they must be set before any signed call that needs them.
 */
package cn.taldazo.cssdk.api;

import android.os.Bundle;
import android.text.TextUtils;

import cn.taldazo.cssdk.customer.TaldaZo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import cn.taldazo.cssdk.manager.AccountManager;
import cn.taldazo.cssdk.utils.AppUtils;
import cn.taldazo.cssdk.utils.DeviceUtils;
import cn.taldazo.cssdk.utils.Md5Utils;
import cn.taldazo.cssdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * api need post data:
 * get url
 * get params
 */
public class ApiRequest {
    /**
     * Read once when the class loads, so TaldaZo must be configured before ApiRequest is first
     * used.
     */
    private static final String secretKey = TaldaZo.getSecretKey();
    private static AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * Adds entries to the given bundle itself, so a caller's bundle comes back changed.
     */
    public static RequestParams buildParams(Bundle bundle, String url) {
        if (bundle == null)
            bundle = new Bundle();
        String signKey = secretKey;
        String accessToken = AccountManager.getInstance().getAccessToken();
        String ticket = AccountManager.getInstance().getTicket();
        String userTicket = AccountManager.getInstance().getUserTicket();

        // The access-token request itself goes out without _at.
        if (!url.equals("u/getAccessToken") && accessToken != null) {
            bundle.putString("_at", accessToken);
        }
        // When both tickets are present and the call is neither bootstrap call, the ticket is sent
        // and the user ticket is appended to the signing key but never sent.
        if(!url.equals("u/getUserTicket") && !url.equals("u/getAccessToken") && !TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(userTicket)) {
            bundle.putString("_t", ticket);
            StringBuffer signKeyBuffer = new StringBuffer(signKey);
            signKeyBuffer.append(userTicket);
            signKey = signKeyBuffer.toString();
        }
        bundle.putString("_appKey", TaldaZo.getAppKey());
        bundle.putString("_appId", "android");
        bundle.putString("_deviceNumber", DeviceUtils.deviceId);
        bundle.putString("_v", AppUtils.versionName);
        // Millisecond timestamp, signed together with the rest.
        bundle.putString("_s", String.valueOf(System.currentTimeMillis()));

        // Must come after every other put, because sign covers all keys present at that moment and
        // _sig itself is left out.
        bundle.putString("_sig", sign(bundle, signKey));

        RequestParams params = new RequestParams();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        return params;
    }

    public static AsyncHttpClient getHttpClient() {
        return httpClient;
    }

    public static String buildUrl(String uri) {
        StringBuilder sb = new StringBuilder();
        // The base URL can be overridden with the taldazo.api.url system property, and uri is
        // appended with no separator added.
        sb.append(System.getProperty("taldazo.api.url", "https://api.vendor.example/"));
        sb.append(uri);
        return sb.toString();
    }

    public static void post(String url, Bundle bundle, ResponseHandlerInterface callback) {
        String apiUrl = buildUrl(url);
        RequestParams params = buildParams(bundle, url);
        httpClient.post(apiUrl, params, callback);
    }

    /**
     * Sorts the keys, joins them as key=value with nothing between pairs, appends the key and
     * hashes with MD5; e.g. {b:2, a:1} with key K hashes a=1b=2K. Values are turned to text with
     * StringUtils.toStringOrEmpty.
     */
    private static String sign(Bundle args, String secretKey) {
        List<String> params = new ArrayList<String>();
        for (String key : args.keySet())
            params.add(key);

        Collections.sort(params);
        StringBuilder sb = new StringBuilder();

        for (String key : params)
            sb.append(key).append('=').append(StringUtils.toStringOrEmpty(args.get(key)));

        sb.append(secretKey);
        return Md5Utils.md5(sb.toString());
    }
}
