/*
 * Finishes the FAQ result activity when the attached view is clicked.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class FAQResultCloseListener
  implements View.OnClickListener
{
  final TaldaZoFAQResultActivity activity;

  FAQResultCloseListener(TaldaZoFAQResultActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
