package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.ResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.account.AccessTokenResponse;

import java.util.List;

/**
 * Stores the access token and the push mode, then resumes the waiting request. A failed fetch is
 * tried twice more, counted on AccountManager.retryCount; the waiting request is only resumed
 * with a token.
 */
class AccessTokenCallback extends ResponseHandler<AccessTokenResponse> {
    final AccountManager owner;
    final TokenCallback resultCallback;

    AccessTokenCallback(AccountManager owner, TokenCallback resultCallback) {
        this.owner = owner;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(AccessTokenResponse resp, String raw) {
        AccountManager.setAccessToken(resp.accessToken);
        AccountManager.setJpush(resp.jPushStatus);
        owner.retryCount = 0;
        if (resultCallback != null) {
            resultCallback.onTokenSuccess();
        }
    }

    @Override
    public void onSuccessList(List<AccessTokenResponse> resp, String raw) {
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        retry();
    }

    @Override
    public void onStatusFailure(int statusCode) {
        retry();
    }

    private void retry() {
        if (owner.retryCount == 2) {
            owner.retryCount = 0;
        } else {
            owner.retryCount++;
            owner.fetchAccessToken(resultCallback);
        }
    }
}
