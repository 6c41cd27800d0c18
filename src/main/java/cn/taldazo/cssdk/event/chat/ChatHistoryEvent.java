package cn.taldazo.cssdk.event.chat;

import cn.taldazo.cssdk.api.chat.ChatHistoryResponse;
import cn.taldazo.cssdk.event.ApiEvent;

/**
 * Posted after every history request, also on failure (then chatHistoryResponse is null).
 */
public class ChatHistoryEvent extends ApiEvent {
    public ChatHistoryResponse chatHistoryResponse;

    public ChatHistoryEvent(int code, String message) {
        super(code, message);
    }
}
