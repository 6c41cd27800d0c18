/*
 * Shows the call dialog from the FAQ detail page with a fixed number string, without reading any
 * configured phone channel.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

import cn.taldazo.cssdk.utils.CallDialogUtils;

class FAQDetailDialListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;

  FAQDetailDialListener(TaldaZoFAQDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    CallDialogUtils.showCallDialog(this.activity, "400000000..0");
  }
}
