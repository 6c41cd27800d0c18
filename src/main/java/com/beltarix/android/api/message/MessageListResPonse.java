/*
 * Jackson-decoded list of message data on top of the base response fields; unknown keys are
 * skipped, and the list starts empty so an absent key yields no messages, not null.
 */
package com.beltarix.android.api.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.model.MessageData;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListResPonse extends BaseResponse {

    public List<MessageData> messageDatas;

    public MessageListResPonse() {
        messageDatas = new ArrayList<MessageData>();
    }
}
