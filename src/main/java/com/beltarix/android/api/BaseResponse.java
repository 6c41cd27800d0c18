package com.beltarix.android.api;

import java.io.Serializable;

/**
 * Business outcome carried by every reply: status 0 means success, message is the server's text.
 */
public class BaseResponse implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
