/*
 * Base for typed callbacks on AsyncHttpClient text responses. It reads bodies as UTF-8, logs each
 * outcome through Reporter, and hands 2xx bodies to ResponseDispatcher. ResponseDispatcher parses
 * them into the subclass's first type argument and calls back through postRunnable. Transport
 * failures go straight to onStatusFailure.
 */
package cn.taldazo.cssdk.api;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import cn.taldazo.cssdk.utils.JsonUtils;
import cn.taldazo.cssdk.utils.Reporter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public abstract class ResponseHandler<Response> extends TextHttpResponseHandler {
    public abstract void onSuccess(Response response, String content);

    public abstract void onSuccessList(List<Response> responses, String content);

    public abstract void onSystemError(SystemError systemError, String content);

    public abstract void onStatusFailure(int statusCode);

    public ResponseHandler() {
        super("UTF-8");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        Reporter.report("KeFuJiaRespHandler", "[Success] statusCode = " + statusCode + ", responseString = " + responseString);
        // A 204 has no body to parse and is reported at once as system error -1 on the current
        // thread.
        if (statusCode == 204)
            this.onSystemError(new SystemError(-1, null), responseString);
        else {
            Runnable runnable = new ResponseDispatcher(this, responseString);
            // Parsing runs on a fresh thread unless the handler is in synchronous mode, where it
            // runs inline.
            if (!getUseSynchronousMode()) {
                new Thread(runnable).start();
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Reads the first type argument from the direct generic superclass, so a subclass must name a
     * concrete class there or parsing fails.
     */
    private Class<Response> resolveResponseClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types.length < 1)
                return null;
            return (types[0] instanceof Class<?>) ? (Class<Response>) types[0] : null;

        }
        return null;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Reporter.report("KeFuJiaRespHandler", "[Failure] statusCode = " + statusCode + ", responseString = " + responseString + ", throwable = " + throwable);
        this.onStatusFailure(statusCode);
    }

    /**
     * Declared in this package so that ResponseDispatcher, in the same package, can call this
     * protected method.
     */
    @Override
    protected void postRunnable(Runnable runnable) {
        super.postRunnable(runnable);
    }

    protected Response parseResponse(String content) {
        if (content == null)
            throw new RuntimeException("Json string is null");
        new Gson();
        Class<Response> responseClass = resolveResponseClass();
        if (responseClass == null) {
            throw new RuntimeException("generic type is valid");
        }
        // A null result from JsonUtils is treated as a parse error, so a Response is never
        // returned as null.
        Object response = JsonUtils.parseJson(responseClass, content);
        if (response != null) {
            return (Response) response;
        }

        throw new RuntimeException("Json parse error");
    }

    protected SystemError parseSystemError(String content) {
        if (content == null)
            throw new RuntimeException("Json string is null");
        Gson gson = new Gson();
        // Gson yields null for an empty body, which is rejected here rather than passed on.
        SystemError systemError = gson.fromJson(content, SystemError.class);
        if (systemError == null)
            throw new RuntimeException("Json parse error");

        return systemError;
    }
}
