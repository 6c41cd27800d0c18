/*
 * Starts the chat activity from FAQ-new through the stored intent. A non-null ChatURLModel is
 * attached under "url", and putExtras merges it with the extras already present, replacing any
 * older "url" value.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.taldazo.cssdk.model.ChatURLModel;

class FAQNewChatUrlListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;
  final ChatURLModel model;
  final Intent intent;

  FAQNewChatUrlListener(TaldaZoFAQNewActivity activity, ChatURLModel chatUrl, Intent it)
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
