package cn.taldazo.cssdk.api.chat;

import cn.taldazo.cssdk.api.BaseResponse;

/**
 * The unread count comes as the plain result of the reply, {"code":0,"result":3}.
 */
public class ChatUnreadCntResponse extends BaseResponse {
    public int result;
}
