/*
 * Receives the push-unbinding reply and also acts as its own token callback. It passes itself to
 * fetchAccessToken, and a stored token calls unbindPushToken again.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.api.ResponseHandler;
import cn.taldazo.cssdk.api.SystemError;

import java.util.List;

/**
 * Nothing is shown for the push unbinding. On -140 or -141 it fetches a new access token and
 * unbinds again.
 */
class UnbindPushTokenCallback extends ResponseHandler<BaseResponse> implements TokenCallback {
    final AccountManager owner;

    UnbindPushTokenCallback(AccountManager owner) {
        this.owner = owner;
    }

    /**
     * A successful unbind needs no follow-up.
     */
    @Override
    public void onSuccess(BaseResponse resp, String raw) {
    }

    @Override
    public void onSuccessList(List<BaseResponse> resp, String raw) {
    }

    /**
     * Error codes other than -140/-141 are dropped without a report.
     */
    @Override
    public void onSystemError(SystemError error, String raw) {
        if (error.getCode() == -140 || error.getCode() == -141) {
            owner.fetchAccessToken(this);
        }
    }

    /**
     * An HTTP failure is ignored, so the unbinding is not repeated.
     */
    @Override
    public void onStatusFailure(int statusCode) {
    }

    @Override
    public void onTokenSuccess() {
        owner.unbindPushToken();
    }
}
