/*
 * Uploads a local file as a multipart POST, optionally tied to an IOU id, with the same signed
 * fields as other API calls. Each method builds the URL, signs the text fields, then attaches the
 * file under "file". Unlike ApiClient.execute, no network check is made before posting.
 */
package com.beltarix.android.api;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;

public class DocumentApi {

    public static int CODE_101 = 101;
    public static int CODE_102 = 102;
    public static int CODE_103 = 103;

    public static int CODE_201 = 201;
    public static int CODE_202 = 202;
    public static int CODE_203 = 203;
    public static int CODE_204 = 204;
    public static int CODE_205 = 205;

    /**
     * /api/document/uploadIOUFile
     * 上传借据附件
     */
    public static void uploadIouFile(String filePath, String suffix, int docType, long iouId, ResponseHandlerInterface responseHandler) {
        String url = ApiClient.buildUrl("document/uploadIOUFile");

        Bundle params = new Bundle();
        params.putString("suffix", suffix);
        params.putInt("docType", docType);
        params.putLong("iouId", iouId);
        RequestParams requestParams = ApiClient.buildParams(params, url);
        try {
            requestParams.put("file", new File(filePath), "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file is reported to the handler as a failure with status 0 and no headers
            // or body, and nothing is sent.
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }

        ApiClient.getHttpClient().post(url, requestParams, responseHandler);
    }

    /**
     * /api/document/uploadFile
     * 上传附件
     */
    public static void uploadFile(String filePath, String suffix, int docType, ResponseHandlerInterface responseHandler) {
        String url = ApiClient.buildUrl("document/uploadFile");
        Bundle params = new Bundle();
        params.putString("suffix", suffix);
        params.putInt("docType", docType);

        RequestParams requestParams = ApiClient.buildParams(params, url);
        try {
            requestParams.put("file", new File(filePath), "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }
        ApiClient.getHttpClient().post(url, requestParams, responseHandler);
    }
}
