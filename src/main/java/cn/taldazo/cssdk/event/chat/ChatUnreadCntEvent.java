package cn.taldazo.cssdk.event.chat;

import cn.taldazo.cssdk.event.ApiEvent;

/**
 * The number of service messages newer than the last one the chat screen showed.
 */
public class ChatUnreadCntEvent extends ApiEvent {
    public int result;

    public ChatUnreadCntEvent(int code, String message) {
        super(code, message);
    }
}
