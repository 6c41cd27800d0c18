package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.event.chat.ChatSubmitEvent;
import de.greenrobot.event.EventBus;

/**
 * Posts ChatSubmitEvent(0) when the server took the message; errors post it with their code
 * (through EventResponseHandler), so the screen marks the row failed.
 */
class ChatSubmitCallback extends EventResponseHandler<BaseResponse, ChatSubmitEvent> {
    final ChatManager owner;
    final Runnable request;

    ChatSubmitCallback(ChatManager owner, Runnable request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess(BaseResponse resp, String raw) {
        owner.retryCount = 0;
        EventBus.getDefault().post(new ChatSubmitEvent(0, ""));
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        if (!owner.retryWithNewToken(error.getCode(), request)) {
            super.onSystemError(error, raw);
        }
    }
}
