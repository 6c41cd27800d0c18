package cn.taldazo.cssdk.event;

/**
 * Base of the SDK's events. EventResponseHandler builds subclasses through their public
 * (int, String) constructor.
 */
public abstract class ApiEvent {
    public int code;
    public String message;

    public ApiEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
