/*
 * Sends a message with an attached file as a multipart POST to c/sayWithFile, signed like other
 * requests.
 */
package cn.taldazo.cssdk.api;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;

public class MessageApi {

    public static void sendWithFile(String filePath, ResponseHandlerInterface handler, int type, String content, String fromView, String context, String attribute) {
        String url = ApiRequest.buildUrl("c/sayWithFile");
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        bundle.putString("fromView", fromView);
        bundle.putString("context", context);
        bundle.putString("attr", attribute);
        RequestParams params = ApiRequest.buildParams(bundle, url);
        try {
            // The file is added after buildParams, so it is not part of the signature. A missing
            // file is reported through sendFailureMessage with status 0, and nothing is sent.
            params.put("file", new File(filePath), "application/octet-stream");
        } catch (FileNotFoundException e){
            e.printStackTrace();
            handler.sendFailureMessage(0, null, null, e);
            return;
        }
        ApiRequest.getHttpClient().post(url, params, handler);
    }
}
