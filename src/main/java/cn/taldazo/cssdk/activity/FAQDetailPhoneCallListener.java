/*
 * Opens the call dialog on click with a fixed number string. Unlike the FAQ-new listeners, it does
 * not check for an empty number.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

import cn.taldazo.cssdk.utils.CallDialogUtils;

class FAQDetailPhoneCallListener
  implements View.OnClickListener
{
  final TaldaZoFAQDetailActivity activity;

  FAQDetailPhoneCallListener(TaldaZoFAQDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    CallDialogUtils.showCallDialog(this.activity, "400000000..0");
  }
}
