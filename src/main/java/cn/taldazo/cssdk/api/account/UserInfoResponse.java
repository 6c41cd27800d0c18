/*
 * Adds no fields, so a user-info reply exposes only the inherited ones.
 */
package cn.taldazo.cssdk.api.account;

import cn.taldazo.cssdk.api.BaseResponse;

public class UserInfoResponse extends BaseResponse {
}
