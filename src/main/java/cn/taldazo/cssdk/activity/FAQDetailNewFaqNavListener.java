/*
 * Starts the FAQ-new activity from FAQ detail through the stored intent, which is retargeted with
 * setClass and keeps whatever extras it already carried.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQDetailNewFaqNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;
  final Intent intent;

  FAQDetailNewFaqNavListener(TaldaZoFAQDetailActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoFAQNewActivity.class);
    this.activity.startActivity(this.intent);
  }
}
