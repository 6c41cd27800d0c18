package cn.taldazo.cssdk.api;

import android.os.Bundle;

import cn.taldazo.cssdk.http.RequestParams;
import cn.taldazo.cssdk.http.g;

import java.io.File;
import java.io.FileNotFoundException;

public class MessageApi {

    public static void sendWithFile(String filePath, g handler, int type, String content, String fromView, String context, String attribute) {
        String url = ApiRequest.buildUrl("c/sayWithFile");
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        bundle.putString("fromView", fromView);
        bundle.putString("context", context);
        bundle.putString("attr", attribute);
        RequestParams params = ApiRequest.buildParams(bundle, url);
        try {
            params.put("file", new File(filePath), "application/octet-stream");
        } catch (FileNotFoundException e){
            e.printStackTrace();
        }
        ApiRequest.getHttpClient().a(url, params, handler);
    }
}
