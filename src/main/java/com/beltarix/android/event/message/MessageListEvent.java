/*
 * ApiEvent carrying a MessageListResPonse payload through a getter and setter; the constructors
 * take only code, message and an optional activity.
 */
package com.beltarix.android.event.message;

import android.app.Activity;

import com.beltarix.android.api.message.MessageListResPonse;
import com.beltarix.android.event.ApiEvent;

public class MessageListEvent extends ApiEvent {

    /**
     * Null until setMessageListResPonse runs; getMessageListResPonse returns it unchanged, so
     * callers should handle null.
     */
    private MessageListResPonse messageListResPonse;

    public MessageListEvent(int code, String message) {
        super(code, message);
    }

    public MessageListEvent(int code, String message,Activity activity) {
        super(code, message,activity);
    }

    public MessageListResPonse getMessageListResPonse() {
        return messageListResPonse;
    }

    public void setMessageListResPonse(MessageListResPonse messageListResPonse) {
        this.messageListResPonse = messageListResPonse;
    }
}
