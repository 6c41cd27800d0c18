/*
 * Holds the fields of an access-token reply as filled in by JSON parsing.
 */
package cn.taldazo.cssdk.api.account;

import cn.taldazo.cssdk.api.BaseResponse;

public class AccessTokenResponse extends BaseResponse {
    public String accessToken;
    public int jPushStatus;
}
