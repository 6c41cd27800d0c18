/*
 * Starts chat from the FAQ screen with a new intent on each click, so no earlier extras are
 * carried in. The links list is added as a serializable extra under "links".
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class FAQLinksChatListener
  implements View.OnClickListener
{
  final TaldaZoFAQActivity activity;
  final ArrayList links;

  FAQLinksChatListener(TaldaZoFAQActivity activity, ArrayList links)
  {
    this.activity = activity;this.links = links;
  }

  public void onClick(View v)
  {
    Intent it = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("links", this.links);
    it.putExtras(bundle);
    it.setClass(this.activity, TaldaZoChatActivity.class);
    this.activity.startActivity(it);
  }
}
