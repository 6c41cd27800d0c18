/*
 * Opens the contact-us screen from FAQ detail. The shared intent is retargeted in place, so any
 * later user of that same intent object sees the new class.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQDetailContactListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;
  final Intent intent;

  FAQDetailContactListener(TaldaZoFAQDetailActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoContactUsActivity.class);
    this.activity.startActivity(this.intent);
  }
}
