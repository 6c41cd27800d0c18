package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Standalone response, not a BaseResponse; check that code is 0 before using result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareUrlResponse implements Serializable {

    /* 短链接	result	String	短信的内容字符串 */
    public String result;
    /* 返回码	code	int	非0失败 */
    public int code;

    public ShareUrlResponse() {}
}
