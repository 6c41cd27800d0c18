/*
 * Starts the contact-us activity from the FAQ-new screen; setClass rewrites the shared intent's
 * target before it is started with its existing extras.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class FAQNewContactUsNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;
  final Intent intent;

  FAQNewContactUsNavListener(TaldaZoFAQNewActivity activity, Intent it)
  {
    this.activity = activity;this.intent = it;
  }

  public void onClick(View view)
  {
    this.intent.setClass(this.activity, TaldaZoContactUsActivity.class);
    this.activity.startActivity(this.intent);
  }
}
