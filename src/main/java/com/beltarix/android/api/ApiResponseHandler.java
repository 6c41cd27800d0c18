/*
 * Turns request failures into event objects posted on the default EventBus. The event type is the
 * second type argument of the subclass, built through its public (int, String) constructor. A
 * successful single result goes to onResult, which does nothing unless overridden.
 */
package com.beltarix.android.api;

import com.beltarix.android.event.ApiEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ApiResponseHandler<Response, Event> extends JsonResponseHandler<Response> {
    /**
     * Reads only the runtime class's direct generic superclass, as in a class extending
     * ApiResponseHandler<Foo, FooEvent>; a type argument that is itself parameterized gives null.
     */
    private Class<Event> getEventClass() {
        Type superClass = getClass().getGenericSuperclass();
        if (!(superClass instanceof ParameterizedType)) {
            return null;
        }

        Type[] parameters = ((ParameterizedType) superClass).getActualTypeArguments();
        if (parameters.length < 2) {
            return null;
        }

        if (!(parameters[1] instanceof Class)) {
            return null;
        }

        //noinspection unchecked
        return (Class<Event>) parameters[1];
    }

    /**
     * Any failure, including an Event class without that constructor or one not extending
     * ApiEvent, is caught and yields null, so no event is posted.
     */
    private ApiEvent createEvent(int code, String msg) {
        Class<Event> eventClass = getEventClass();
        if (eventClass == null) {
            return null;
        }

        try {
            Constructor<Event> constructor = eventClass.getConstructor(int.class, String.class);
            return (ApiEvent) constructor.newInstance(code, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onError(SystemError error, String responseBody) {
        // The server's code is kept, but the message is always the default text.
        ApiEvent apiEvent = createEvent(error.getCode(), ErrorMessages.getDefaultErrorMessage());
        if (apiEvent != null) {
            de.greenrobot.event.EventBus.getDefault().post(apiEvent);
        }
    }

    @Override
    public void onData(Response data, String responseBody) {
        onResult(data, responseBody);
    }

    public void onResult(Response data, String responseBody) {
    }

    @Override
    public void onListData(List<Response> data, String responseBody) {
    }

    @Override
    public void onStatusFailure(int statusCode) {
        ApiEvent apiEvent;
        // Only status 500 gets the server message; every other status, including 0, gets the
        // network message, both with code -1.
        if (statusCode == 500) {
            apiEvent = createEvent(-1, ErrorMessages.getServerErrorMessage());
        } else {
            apiEvent = createEvent(-1, ErrorMessages.getNetworkErrorMessage());
        }

        if (apiEvent != null) {
            de.greenrobot.event.EventBus.getDefault().post(apiEvent);
        }
    }
}
