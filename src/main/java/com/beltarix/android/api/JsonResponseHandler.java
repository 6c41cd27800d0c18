/*
 * Base for HTTP handlers that read the body as UTF-8 text, parse a JSON envelope and hand results
 * to typed abstract callbacks. On success the body goes to ResponseRunnable, which runs on a new
 * thread unless synchronous mode is set and posts its outcome back through postRunnable. A 204
 * reply and HTTP failures skip parsing. The Response type used for parsing is found by reflection
 * on the subclass's declared type arguments.
 */
package com.beltarix.android.api;

import android.os.Handler;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltarix.android.util.EventLogger;
import com.beltarix.android.util.JsonUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public abstract class JsonResponseHandler<Response> extends TextHttpResponseHandler {
    final Handler mainHandler = new MainLooperHandler(this);

    public JsonResponseHandler() {
        super("UTF-8");
    }

    /**
     * Takes the first type argument of the runtime class's direct generic superclass; for a class
     * extending ApiResponseHandler<LoginResponse, LoginEvent> that is LoginResponse, while a
     * parameterized argument such as List<Foo> gives null.
     */
    private Class<Response> getResponseClass() {
        // search the generic type
        Type superClass = getClass().getGenericSuperclass();
        if (!(superClass instanceof ParameterizedType)) {
            return null;
        }

        Type[] parameters = ((ParameterizedType) superClass).getActualTypeArguments();
        if (parameters.length < 1) {
            return null;
        }

        if (!(parameters[0] instanceof Class)) {
            return null;
        }

        //noinspection unchecked
        return (Class<Response>) parameters[0];
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        EventLogger.logEvent("BeltaRixRestClient", "[Success] statusCode = " + statusCode);

        // A 204 reply is reported at once, on the calling thread, as an error with code -1.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            Runnable parser = new ResponseRunnable(this, responseBody);
            if (!getUseSynchronousMode()) {
                Thread thread = new Thread(parser);
                thread.start();
            } else {
                parser.run();
            }
        } else {
            onError(new SystemError(-1, null), responseBody);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        EventLogger.logEvent("BeltaRixRestClient", "[Failure] statusCode = " + statusCode + ", responseString = " + responseBody + ", throwable = " + error);

        onStatusFailure(statusCode);
    }

    /**
     * Redeclared in this package so that ResponseRunnable and the notifier classes here can call
     * it.
     */
    @Override
    protected void postRunnable(Runnable runnable) {
        super.postRunnable(runnable);
    }

    public abstract void onError(SystemError error, String responseBody);

    public abstract void onStatusFailure(int statusCode);

    public abstract void onData(Response data, String responseBody);

    public abstract void onListData(List<Response> data, String responseBody);

    /**
     * A null or unparseable body raises an exception, which ResponseRunnable turns into an error
     * with code -2.
     */
    protected SystemError parseError(String responseBody) {
        if (responseBody == null) {
            throw new RuntimeException("Json string is null");
        }

        SystemError systemError = new Gson().fromJson(responseBody, SystemError.class);
        if (systemError == null) {
            throw new RuntimeException("Json parse error");
        }

        return systemError;
    }

    protected Response parseResponse(String responseBody) throws IOException {
        if (responseBody == null) {
            throw new RuntimeException("Json string is null");
        }

        Class<Response> genericClassType = getResponseClass();
        if (genericClassType == null) {
            throw new RuntimeException("generic type is valid");
        }

        Response response = (Response) JsonUtil.parseJson(genericClassType, responseBody);
        if (response == null) {
            throw new RuntimeException("Json parse error");
        }

        return response;
    }
}
