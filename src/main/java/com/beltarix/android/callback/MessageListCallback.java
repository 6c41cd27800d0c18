/*
 * Turns the message/list reply into a MessageListEvent on the default EventBus, wrapping the
 * MessageData list in a new MessageListResPonse.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.message.MessageListResPonse;
import com.beltarix.android.event.message.MessageListEvent;
import com.beltarix.android.model.MessageData;

import de.greenrobot.event.EventBus;

import java.util.List;

class MessageListCallback extends ApiResponseHandler<MessageData, MessageListEvent> {
    final MessageManager manager;

    MessageListCallback(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onListData(List<MessageData> data, String responseRaw) {
        // The event always carries code 0 and an empty message, whatever the list holds, including
        // an empty list.
        MessageListEvent event = new MessageListEvent(0,"");
        MessageListResPonse messageListResPonse = new MessageListResPonse();
        messageListResPonse.messageDatas = data;
        event.setMessageListResPonse(messageListResPonse);
        EventBus.getDefault().post(event);
    }
}
