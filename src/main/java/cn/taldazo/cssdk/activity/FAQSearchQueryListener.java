/*
 * Forwards each query from the SearchQueryCallback straight to FaqManager.searchFaqs, with no
 * empty-text check.
 */
package cn.taldazo.cssdk.activity;

import cn.taldazo.cssdk.manager.FaqManager;

class FAQSearchQueryListener
  implements SearchQueryCallback
{
  final TaldaZoFAQSearchActivity activity;

  FAQSearchQueryListener(TaldaZoFAQSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onQuery(String text)
  {
    FaqManager.getInstance().searchFaqs(text);
  }
}
