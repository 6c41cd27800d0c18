package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.info.ContactInfoResponse;
import cn.taldazo.cssdk.event.info.ContactInfoEvent;
import de.greenrobot.event.EventBus;

/**
 * Keeps the reply in the "info" store and posts a ContactInfoEvent with code 0. On -140 or -141
 * it fetches a new access token and asks again; other errors post the event with their code.
 */
class InfoCallback extends EventResponseHandler<ContactInfoResponse, ContactInfoEvent> {
    final InfoManager owner;

    InfoCallback(InfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ContactInfoResponse resp, String raw) {
        owner.saveChannelInfo(raw);
        ContactInfoEvent evt = new ContactInfoEvent(0, "");
        evt.contactInfoResponse = resp;
        EventBus.getDefault().post(evt);
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        if (error.getCode() == -140 || error.getCode() == -141) {
            AccountManager.getInstance().fetchAccessToken(new InfoTokenReload(owner));
        } else {
            super.onSystemError(error, raw);
        }
    }
}
