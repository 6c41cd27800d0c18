/*
 * Starts the FAQ-new activity from itself by retargeting the stored intent with setClass and
 * starting it with its current extras.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQNewSelfNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;
  final Intent intent;

  FAQNewSelfNavListener(TaldaZoFAQNewActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoFAQNewActivity.class);
    this.activity.startActivity(this.intent);
  }
}
