/*
 * Clears the search input field of the FAQ search screen by setting its text to an empty string on
 * click.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class FAQSearchClearListener
  implements View.OnClickListener
{
  final TaldaZoFAQSearchActivity activity;

  FAQSearchClearListener(TaldaZoFAQSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.searchInput.setText("");
  }
}
