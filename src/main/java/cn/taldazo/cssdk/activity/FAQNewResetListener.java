/*
 * Dismisses the FAQ-new more-popup on click through the activity's static dismissMorePopup method.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class FAQNewResetListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;

  FAQNewResetListener(TaldaZoFAQNewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    TaldaZoFAQNewActivity.dismissMorePopup();
  }
}
