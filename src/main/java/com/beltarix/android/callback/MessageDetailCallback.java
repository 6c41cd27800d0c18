/*
 * Handler for message/get replies that keeps its MessageManager but overrides no handler method,
 * so ApiResponseHandler's own code handles every reply.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.event.message.MessageListEvent;
import com.beltarix.android.model.MessageData;

class MessageDetailCallback extends ApiResponseHandler<MessageData , MessageListEvent> {
    final MessageManager manager;
    MessageDetailCallback(MessageManager manager){
        this.manager = manager;
    }

}
