/*
 * Finishes the FAQ search activity when the attached view is clicked.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class FAQSearchCloseListener
  implements View.OnClickListener
{
  final TaldaZoFAQSearchActivity activity;

  FAQSearchCloseListener(TaldaZoFAQSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
