package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.api.SystemError;
import cn.taldazo.cssdk.api.chat.ChatHistoryResponse;
import cn.taldazo.cssdk.event.chat.ChatHistoryEvent;
import cn.taldazo.cssdk.model.ChatModel;
import de.greenrobot.event.EventBus;

import java.util.Iterator;

/**
 * Posts a ChatHistoryEvent for every outcome (the screen schedules its next poll from it).
 */
class ChatHistoryCallback extends EventResponseHandler<ChatHistoryResponse, ChatHistoryEvent> {
    final ChatManager owner;
    final Runnable request;
    final long startTime;

    ChatHistoryCallback(ChatManager owner, Runnable request, long startTime) {
        this.owner = owner;
        this.request = request;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(ChatHistoryResponse resp, String raw) {
        owner.retryCount = 0;
        // A window of newer messages is appended to the screen, which already shows the texts,
        // pictures and clips the user sent (it adds them when sending; quick choices it does not).
        if (startTime != 0) {
            Iterator<ChatModel> iterator = resp.chatLogList.iterator();
            while (iterator.hasNext()) {
                ChatModel model = iterator.next();
                if (model.fromUser == 1 && model.chatType != 10) {
                    iterator.remove();
                }
            }
        }
        ChatHistoryEvent event = new ChatHistoryEvent(0, resp.getMessage());
        event.chatHistoryResponse = resp;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSystemError(SystemError error, String raw) {
        if (!owner.retryWithNewToken(error.getCode(), request)) {
            super.onSystemError(error, raw);
        }
    }
}
