/*
 * Handles the c/getUnreadCount reply. Success posts a ChatUnreadCntEvent with the server's count.
 * A -140/-141 error goes through ChatManager's token retry, and any other error goes to the base
 * handler.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.chat.ChatUnreadCntResponse;
import cn.taldazo.cssdk.event.chat.ChatUnreadCntEvent;
import de.greenrobot.event.EventBus;

class ChatUnreadCntCallback extends EventResponseHandler<ChatUnreadCntResponse, ChatUnreadCntEvent> {
    final ChatManager owner;
    final Runnable request;

    ChatUnreadCntCallback(ChatManager owner, Runnable request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess(ChatUnreadCntResponse resp, String raw) {
        // Clearing the shared counter gives any later chat request its two token retries again.
        owner.retryCount = 0;
        ChatUnreadCntEvent event = new ChatUnreadCntEvent(0, resp.getMessage());
        event.result = resp.result;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        // retryWithNewToken returns false for other codes, or once two retries have been used, so
        // the error is then reported.
        if (!owner.retryWithNewToken(error.getCode(), request)) {
            super.onSystemError(error, raw);
        }
    }
}
