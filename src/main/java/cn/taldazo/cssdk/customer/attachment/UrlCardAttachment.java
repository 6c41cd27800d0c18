package cn.taldazo.cssdk.customer.attachment;

import cn.taldazo.cssdk.model.ChatURLModel;

/**
 * A URL card for a chat page: the chat opens its session with this card.
 */
public class UrlCardAttachment implements TaldaZoAttachment {
    private ChatURLModel chatURLModel;

    public UrlCardAttachment(ChatURLModel chatURLModel) {
        this.chatURLModel = chatURLModel;
    }

    public ChatURLModel getChatURLModel() {
        return chatURLModel;
    }
}
