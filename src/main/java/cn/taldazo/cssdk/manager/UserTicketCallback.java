package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.ResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.account.UserTicketResponse;
import cn.taldazo.cssdk.customer.TaldaZo;

import java.util.List;

/**
 * Stores the user's ticket and secret, then lets TaldaZo send the user's properties. On -140 or
 * -141 it fetches a new access token and asks again for the same user; a refused reply and other
 * errors go to the setUserInfo callback.
 */
class UserTicketCallback extends ResponseHandler<UserTicketResponse> implements TokenCallback {
    final AccountManager owner;
    final String appUserId;

    UserTicketCallback(AccountManager owner, String appUserId) {
        this.owner = owner;
        this.appUserId = appUserId;
    }

    @Override
    public void onSuccess(UserTicketResponse resp, String raw) {
        if (resp.getStatus() != 0) {
            TaldaZo.onUserInfoResult(resp.getStatus());
            return;
        }
        AccountManager.setTicket(resp.ticket.getTicket());
        AccountManager.setUserTicket(resp.ticket.getUserSecretKey());
        TaldaZo.onUserTicket();
    }

    @Override
    public void onSuccessList(List<UserTicketResponse> resp, String raw) {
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
        owner.fetchUserTicket(appUserId);
    }
}
