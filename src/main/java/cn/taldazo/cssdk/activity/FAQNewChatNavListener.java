/*
 * Opens chat from the FAQ-new screen. When a ChatURLModel was supplied, it is added under "url";
 * with a null model, an empty bundle is merged in and the intent is started as it is.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.taldazo.cssdk.model.ChatURLModel;

class FAQNewChatNavListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;
  final ChatURLModel model;
  final Intent intent;

  FAQNewChatNavListener(TaldaZoFAQNewActivity activity, ChatURLModel chatUrl, Intent it)
  {
    this.activity = activity;this.model = chatUrl;this.intent = it;
  }

  public void onClick(View v)
  {
    Bundle bundle = new Bundle();
    if (this.model != null) {
      bundle.putSerializable("url", this.model);
    }
    this.intent.putExtras(bundle);
    this.intent.setClass(this.activity, TaldaZoChatActivity.class);
    this.activity.startActivity(this.intent);
  }
}
