/*
 * Opens the chat screen from the FAQ detail page by retargeting the intent passed in, so any
 * extras it already holds reach the chat activity.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQDetailChatListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;
  final Intent intent;

  FAQDetailChatListener(TaldaZoFAQDetailActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoChatActivity.class);
    this.activity.startActivity(this.intent);
  }
}
