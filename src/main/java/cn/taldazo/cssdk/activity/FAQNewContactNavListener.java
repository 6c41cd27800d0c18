/*
 * Opens the contact-us screen from FAQ-new by retargeting the stored intent in place and starting
 * it with whatever extras it already holds.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQNewContactNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;
  final Intent intent;

  FAQNewContactNavListener(TaldaZoFAQNewActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoContactUsActivity.class);
    this.activity.startActivity(this.intent);
  }
}
