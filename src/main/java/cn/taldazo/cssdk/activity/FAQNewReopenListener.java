/*
 * Starts the FAQ-new activity again from itself through the stored intent, which keeps whatever
 * extras it carried when it was handed in.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQNewReopenListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;
  final Intent intent;

  FAQNewReopenListener(TaldaZoFAQNewActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View v)
  {
    this.intent.setClass(this.activity, TaldaZoFAQNewActivity.class);
    this.activity.startActivity(this.intent);
  }
}
