/*
 * Opens the FAQ search screen from FAQ-new with a brand-new intent, so no extras from the current
 * screen are passed along.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQNewSearchNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;

  FAQNewSearchNavListener(TaldaZoFAQNewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, TaldaZoFAQSearchActivity.class);
    this.activity.startActivity(intent);
  }
}
