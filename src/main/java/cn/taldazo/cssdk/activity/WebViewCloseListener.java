/*
 * Finishes the web view activity when the attached view is clicked.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class WebViewCloseListener
  implements View.OnClickListener
{
  final TaldazoWebViewActivity activity;

  WebViewCloseListener(TaldazoWebViewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
