/*
 * Parses a successful HTTP body off the calling thread and picks which handler callback receives
 * it. The body is read as a SystemError envelope. A non-zero code goes to ErrorNotifier; otherwise
 * the result field decides between list, object or whole-body parsing. Any throwable ends in
 * FailureNotifier.
 */
package cn.taldazo.cssdk.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONArray;

class ResponseDispatcher implements Runnable {
    final ResponseHandler handler;
    final String content;

    ResponseDispatcher(ResponseHandler handler, String content) {
        this.handler = handler;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            SystemError error = this.handler.parseSystemError(this.content);
            if (error.getCode() != 0) {
                this.handler.postRunnable(new ErrorNotifier(this, error));
            } else {
                String result = null;
                try {
                    // The result is turned back into JSON text so that its first character tells
                    // arrays from objects. A missing result serializes as null and falls to the
                    // last branch.
                    result = (new Gson()).toJson(error.getResult());
                } catch (Exception e) {
                }
                if (result != null && result.length() > 1 && result.substring(0, 1).equals("[")) {
                    List list = new ArrayList();
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); ++i) {
                        list.add(this.handler.parseResponse(array.get(i).toString()));
                    }
                    this.handler.postRunnable(new ListNotifier(this, list));
                } else if (result != null && result.length() > 1 && result.substring(0, 1).equals("{")) {
                    Object response = this.handler.parseResponse((new Gson()).toJson(error.getResult()));
                    this.handler.postRunnable(new ObjectNotifier(this, response));
                } else {
                    Gson gson = new Gson();
                    gson.toJson(this.content);
                    // Here the whole body, not the result field, is parsed as Response.
                    Object response = this.handler.parseResponse(this.content);
                    this.handler.postRunnable(new ResultNotifier(this, response));
                }
            }
        } catch (Throwable throwable) {
            this.handler.postRunnable(new FailureNotifier(this));
        }
    }
}
