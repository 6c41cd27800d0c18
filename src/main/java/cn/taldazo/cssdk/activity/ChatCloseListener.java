/*
 * Closes the chat screen by finishing its activity when the attached view is clicked.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class ChatCloseListener
  implements View.OnClickListener
{
  final TaldaZoChatActivity activity;

  ChatCloseListener(TaldaZoChatActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
