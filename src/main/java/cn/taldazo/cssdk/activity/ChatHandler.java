/*
 * Handles messages for the chat screen. Code 1 asks ChatManager for history using the static
 * lastChatTime and then sets isLoadingMore. Any other code is ignored.
 */
package cn.taldazo.cssdk.activity;

import android.os.Handler;
import android.os.Message;

import cn.taldazo.cssdk.manager.ChatManager;

class ChatHandler extends Handler
{
  final TaldaZoChatActivity activity;

  ChatHandler(TaldaZoChatActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      ChatManager.getInstance().loadHistory(TaldaZoChatActivity.lastChatTime, -1L);
      TaldaZoChatActivity.isLoadingMore = true;
      break;
    }
  }
}
