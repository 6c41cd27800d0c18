/*
 * Starts the contact-us activity from FAQ detail by pointing the stored intent at it; extras
 * already placed in the intent pass through unchanged.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQDetailContactNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;
  final Intent intent;

  FAQDetailContactNavListener(TaldaZoFAQDetailActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoContactUsActivity.class);
    this.activity.startActivity(this.intent);
  }
}
