/*
 * Parses a response body as an envelope with a code and a result, and posts the outcome to the
 * handler as one notifier. An empty body or a nonzero code becomes an error. With code 0 the
 * result is re-serialized and parsed as a list or an object; otherwise the whole body is parsed.
 * Anything thrown, including on a null body, becomes an error with code -2.
 */
package com.beltarix.android.api;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class ResponseRunnable implements Runnable {
    final JsonResponseHandler client;
    final String responseBody;

    ResponseRunnable(JsonResponseHandler client, String responseBody) {
        this.client = client;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            if (responseBody.equals("")) {
                // An empty body is reported as an error with code 200.
                client.postRunnable(new ErrorResultNotifier(this, new SystemError(200, null)));
            } else {
                SystemError systemError = client.parseError(responseBody);

                if (systemError.getCode() != 0) {
                    client.postRunnable(new ErrorResultNotifier(this, systemError));
                } else {

                    String json = null;
                    try {
                        // A null result serializes as "null", which starts with neither bracket,
                        // so the whole body is parsed instead.
                        json = new Gson().toJson(systemError.getResult());
                    } catch (Exception e) {
                    }

                    if (json != null && json.length() > 1 && json.substring(0, 1).equals("[")) {
                        // List<T>
                        List<Object> list = new ArrayList<>();
                        // Each element is turned back into text and parsed on its own, so one bad
                        // element fails the whole response.
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            Object jsonObject = array.get(i);
                            Object response = client.parseResponse(jsonObject.toString());
                            list.add(response);
                        }

                        client.postRunnable(new ListResultNotifier(this, list));

                    } else if (json != null && json.length() > 1 && json.substring(0, 1).equals("{")) {
                        // Object
                        Object response = client.parseResponse(new Gson().toJson(systemError.getResult()));

                        client.postRunnable(new ObjectResultNotifier(this, response));
                    } else {
                        // Neither list nor object: parse the whole body
                        Object response = client.parseResponse(responseBody);

                        client.postRunnable(new RawResultNotifier(this, response));
                    }
                }
            }
        } catch (Throwable t) {
            client.postRunnable(new ExceptionNotifier(this));
        }
    }
}
