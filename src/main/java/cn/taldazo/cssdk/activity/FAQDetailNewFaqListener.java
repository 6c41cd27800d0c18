/*
 * Opens the FAQ-new activity from the FAQ detail page by changing the target class of the passed
 * intent and starting it with its current extras.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQDetailNewFaqListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;
  final Intent intent;

  FAQDetailNewFaqListener(TaldaZoFAQDetailActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v) {
    this.intent.setClass(this.activity, TaldaZoFAQNewActivity.class);
    this.activity.startActivity(this.intent);
  }
}
