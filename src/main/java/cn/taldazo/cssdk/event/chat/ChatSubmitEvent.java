package cn.taldazo.cssdk.event.chat;

import cn.taldazo.cssdk.event.ApiEvent;

/**
 * Posted after a message was sent; code 0 means the server took it.
 */
public class ChatSubmitEvent extends ApiEvent {
    public ChatSubmitEvent(int code, String message) {
        super(code, message);
    }
}
