package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.ResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.account.UserInfoResponse;
import cn.taldazo.cssdk.customer.TaldaZo;

import java.util.List;

/**
 * Reports the result of sending the user's properties (the reply's status) to the setUserInfo
 * callback. On -140 or
 * -141 it fetches a new access token and sends the same properties again.
 */
class UserPropertiesCallback extends ResponseHandler<UserInfoResponse> implements TokenCallback {
    final AccountManager owner;
    final String nameValueJson;

    UserPropertiesCallback(AccountManager owner, String nameValueJson) {
        this.owner = owner;
        this.nameValueJson = nameValueJson;
    }

    @Override
    public void onSuccess(UserInfoResponse resp, String raw) {
        TaldaZo.onUserInfoResult(resp.getStatus());
    }

    @Override
    public void onSuccessList(List<UserInfoResponse> resp, String raw) {
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        if (error.getCode() == -140 || error.getCode() == -141) {
            owner.fetchAccessToken(this);
        } else {
            TaldaZo.onUserInfoResult(error.getCode());
        }
    }

    @Override
    public void onStatusFailure(int statusCode) {
        TaldaZo.onUserInfoResult(-1);
    }

    @Override
    public void onTokenSuccess() {
        owner.setUserProperties(nameValueJson);
    }
}
