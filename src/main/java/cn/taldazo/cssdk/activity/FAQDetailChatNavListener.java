/*
 * Starts chat from the FAQ detail page: setClass points the stored intent at the chat activity,
 * which is then started with its existing extras.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQDetailChatNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;
  final Intent intent;

  FAQDetailChatNavListener(TaldaZoFAQDetailActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoChatActivity.class);
    this.activity.startActivity(this.intent);
  }
}
