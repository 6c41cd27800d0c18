/*
 * Plain Serializable holder of a numeric code and a text result, decoded by Jackson without the
 * base response type; unknown keys are dropped.
 */
package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 短信返回的法律条款文本
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LegalTextResponse implements Serializable {

    public int code;
    public String result;

    public LegalTextResponse() {
    }
}
