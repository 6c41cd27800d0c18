package com.beltarix.android.api;

/**
 * The reply envelope {code, message, result}; code 0 means the call went through.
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

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
