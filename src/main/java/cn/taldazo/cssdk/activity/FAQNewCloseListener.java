/*
 * Finishes the FAQ-new activity when the attached view is clicked.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class FAQNewCloseListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;

  FAQNewCloseListener(TaldaZoFAQNewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
