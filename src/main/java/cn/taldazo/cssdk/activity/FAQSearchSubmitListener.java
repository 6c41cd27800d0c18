/*
 * Runs an FAQ search on click with the search field's current text. Null or empty text is ignored,
 * and the keyboard is left as it is.
 */
package cn.taldazo.cssdk.activity;

import android.text.TextUtils;
import android.view.View;

import cn.taldazo.cssdk.manager.FaqManager;

class FAQSearchSubmitListener
  implements View.OnClickListener
{
  final TaldaZoFAQSearchActivity activity;

  FAQSearchSubmitListener(TaldaZoFAQSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    String text = this.activity.searchInput.getText().toString();
    if (!(TextUtils.isEmpty(text)))
      FaqManager.getInstance().searchFaqs(text);
  }
}
