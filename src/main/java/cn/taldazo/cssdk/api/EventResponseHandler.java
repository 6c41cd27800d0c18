/*
 * Turns request failures into events posted on the default EventBus, so subscribers hear about
 * errors without a callback. The event class is the second type argument of the concrete subclass
 * and is built by reflection with an int code and a message. Success callbacks do nothing here and
 * are left for subclasses.
 */
package cn.taldazo.cssdk.api;

import cn.taldazo.cssdk.event.ApiEvent;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class EventResponseHandler<Response, Event> extends ResponseHandler<Response> {

    private ApiEvent createEvent(int code, String error) {
        Class<Event> eventClass = resolveEventClass();
        if (eventClass != null) {
            try {
                Constructor<?> constructor = eventClass.getConstructor(int.class, String.class);
                return (ApiEvent) constructor.newInstance(code, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only works when the runtime class directly extends EventResponseHandler with concrete type
     * arguments, e.g. new EventResponseHandler<Foo, FooEvent>(){}; otherwise it returns null and
     * no event is posted.
     */
    private Class<Event> resolveEventClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types.length < 2)
                return null;
            return (types[1] instanceof Class<?>) ? (Class<Event>) types[1] : null;
        }

        return null;
    }


    @Override
    public void onStatusFailure(int statusCode) {
        ApiEvent event;
        // HTTP 500 gets the system-error text and any other failure status the network-error text;
        // both use code -1.
        if (statusCode == 500) {
            event = createEvent(-1, ErrorMessages.systemErrorMessageFallback());
        } else {
            event = createEvent(-1, ErrorMessages.networkErrorMessage());
        }
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onSystemError(SystemError systemError, String responseString) {
        ApiEvent event = createEvent(systemError.getCode(), ErrorMessages.systemErrorMessage());
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }


    @Override
    public void onSuccess(Response response, String responseString) {

    }

    @Override
    public void onSuccessList(List<Response> responses, String responseString) {

    }
}
