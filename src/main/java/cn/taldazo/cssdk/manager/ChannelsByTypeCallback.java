package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.info.PhoneInfoResponse;
import cn.taldazo.cssdk.event.info.PhoneInfoEvent;
import de.greenrobot.event.EventBus;

/**
 * Posts a PhoneInfoEvent with code 0. On -140 or -141 it fetches a new access token and asks again
 * for the phone channels (type 1, what a PhoneInfoResponse holds); other errors post the event
 * with their code.
 */
class ChannelsByTypeCallback extends EventResponseHandler<PhoneInfoResponse, PhoneInfoEvent> {
    final InfoManager owner;

    ChannelsByTypeCallback(InfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PhoneInfoResponse resp, String raw) {
        PhoneInfoEvent evt = new PhoneInfoEvent(0, "");
        evt.phoneInfoResponse = resp;
        EventBus.getDefault().post(evt);
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        if (error.getCode() == -140 || error.getCode() == -141) {
            AccountManager.getInstance().fetchAccessToken(new ChannelsByTypeTokenReload(owner, 1));
        } else {
            super.onSystemError(error, raw);
        }
    }
}
