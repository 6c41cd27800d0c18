/*
 * Login reply carrying the user's details and a UserPassport, the type whose ticket and user
 * secret ApiClient reads through AccountManager to sign later requests.
 */
package com.beltarix.android.api.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.api.user.UserDetailResponse;
import com.beltarix.android.model.UserPassport;

/**
 * Unknown JSON fields are skipped when Jackson binds this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends BaseResponse {

    private UserDetailResponse userInfo;
    private UserPassport userPassport;

    public UserDetailResponse getUserInfo() {
        return userInfo;
    }

    public UserPassport getUserPassport() {
        return userPassport;
    }

    public void setUserInfo(UserDetailResponse userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserPassport(UserPassport userPassport) {
        this.userPassport = userPassport;
    }
}
