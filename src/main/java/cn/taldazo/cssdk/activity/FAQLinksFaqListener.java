/*
 * Starts TaldaZoFAQActivity again from itself with a freshly built intent. Its bundle holds the
 * constructor's links list under "links", so the new screen receives that list.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class FAQLinksFaqListener
  implements View.OnClickListener
{
  final TaldaZoFAQActivity activity;
  final ArrayList links;

  FAQLinksFaqListener(TaldaZoFAQActivity activity, ArrayList links)
  {
    this.activity = activity;this.links = links;
  }

  public void onClick(View v)
  {
    Intent it = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("links", this.links);
    it.putExtras(bundle);
    it.setClass(this.activity, TaldaZoFAQActivity.class);
    this.activity.startActivity(it);
  }
}
