package cn.taldazo.cssdk.api;

/**
 * The reply envelope {code, result}, parsed by Gson from the whole body. code 0 means success;
 * result stays untyped so object, list and plain results all fit.
 */
public class SystemError {
    private int code;
    private String message;
    private Object result;

    public SystemError() {
    }

    public SystemError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }
}
