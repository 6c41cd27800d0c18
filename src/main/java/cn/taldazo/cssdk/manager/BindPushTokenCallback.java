package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.api.ResponseHandler;
import cn.taldazo.cssdk.api.SystemError;

import java.util.List;

/**
 * Nothing is shown for the push binding. On -140 or -141 it fetches a new access token and binds
 * the same device token again.
 */
class BindPushTokenCallback extends ResponseHandler<BaseResponse> implements TokenCallback {
    final AccountManager owner;
    final String deviceToken;

    BindPushTokenCallback(AccountManager owner, String deviceToken) {
        this.owner = owner;
        this.deviceToken = deviceToken;
    }

    @Override
    public void onSuccess(BaseResponse resp, String raw) {
    }

    @Override
    public void onSuccessList(List<BaseResponse> resp, String raw) {
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        if (error.getCode() == -140 || error.getCode() == -141) {
            owner.fetchAccessToken(this);
        }
    }

    @Override
    public void onStatusFailure(int statusCode) {
    }

    @Override
    public void onTokenSuccess() {
        owner.bindPushToken(deviceToken);
    }
}
