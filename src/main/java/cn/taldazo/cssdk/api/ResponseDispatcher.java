package cn.taldazo.cssdk.api;

import java.util.ArrayList;
import java.util.List;

import cn.taldazo.cssdk.gson.Gson;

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
                this.handler.a(new ErrorNotifier(this, error));
            } else {
                String result = null;
                try {
                    result = (new Gson()).a(error.getResult());
                } catch (Exception e) {
                }
                if (result != null && result.length() > 1 && result.substring(0, 1).equals("[")) {
                    List list = new ArrayList();
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); ++i) {
                        list.add(this.handler.parseResponse(array.get(i).toString()));
                    }
                    this.handler.a(new ListNotifier(this, list));
                } else if (result != null && result.length() > 1 && result.substring(0, 1).equals("{")) {
                    Object response = this.handler.parseResponse((new Gson()).a(error.getResult()));
                    this.handler.a(new ObjectNotifier(this, response));
                } else {
                    Gson gson = new Gson();
                    gson.a(this.content);
                    Object response1 = this.handler.parseResponse(this.content);
                    this.handler.a(new ResultNotifier(this, response1));
                }
            }
        } catch (Throwable throwable) {
            this.handler.a(new FailureNotifier(this));
        }
    }
}
