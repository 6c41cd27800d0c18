package cn.taldazo.cssdk.api.chat;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.model.ChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One window of the chat history, oldest message first.
 */
public class ChatHistoryResponse extends BaseResponse {
    public List<ChatModel> chatLogList = new ArrayList<ChatModel>();
}
