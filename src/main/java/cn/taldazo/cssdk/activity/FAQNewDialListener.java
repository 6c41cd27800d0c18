/*
 * Offers a phone call from the FAQ-new screen using the activity's phoneChannelUrl. When that
 * value is null or empty, a short toast saying no phone number has been set appears instead of the
 * dialog.
 */
package cn.taldazo.cssdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.taldazo.cssdk.utils.CallDialogUtils;

class FAQNewDialListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;

  FAQNewDialListener(TaldaZoFAQNewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    if (TextUtils.isEmpty(this.activity.phoneChannelUrl))
      Toast.makeText(this.activity, "对不起，还没有设置相应的电话号码~", Toast.LENGTH_SHORT).show();
    else
      CallDialogUtils.showCallDialog(this.activity, this.activity.phoneChannelUrl);
  }
}
