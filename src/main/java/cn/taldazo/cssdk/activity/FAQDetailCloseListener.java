/*
 * Finishes the FAQ detail activity when the attached view is clicked.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class FAQDetailCloseListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;

  FAQDetailCloseListener(TaldaZoFAQDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
