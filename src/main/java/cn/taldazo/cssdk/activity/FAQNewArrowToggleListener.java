/*
 * Toggles the more-popup on the FAQ-new screen and swaps the arrow icon to match. When the static
 * faqPopupShowing flag is set, it dismisses the popup and shows the down arrow; otherwise it shows
 * the popup and the up arrow.
 */
package cn.taldazo.cssdk.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.taldazo.cssdk.customer.TaldaZo;

class FAQNewArrowToggleListener
  implements View.OnClickListener
{
  final TaldaZoFAQNewActivity activity;

  FAQNewArrowToggleListener(TaldaZoFAQNewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    int arrow;
    Resources resources;
    Drawable upDrawable;
    if (TaldaZoFAQNewActivity.faqPopupShowing) {
      TaldaZoFAQNewActivity.dismissMorePopup();
      // Icons are looked up by name in the package that TaldaZo.getAppName() returns, so both
      // arrow drawables must exist there.
      arrow = this.activity.getResources().getIdentifier("taldazo_icon_arrow_down", "drawable", TaldaZo.getAppName());
      resources = this.activity.getResources();

      upDrawable = resources.getDrawable(arrow);
      this.activity.moreIcon.setImageDrawable(upDrawable);
    } else {
      this.activity.showMorePopup();
      arrow = this.activity.getResources().getIdentifier("taldazo_icon_arrow_up", "drawable", TaldaZo.getAppName());
      resources = this.activity.getResources();

      upDrawable = resources.getDrawable(arrow);
      this.activity.moreIcon.setImageDrawable(upDrawable);
    }
  }
}
