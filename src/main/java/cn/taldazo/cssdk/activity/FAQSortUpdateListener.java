/*
 * Records a sort entry's expand state: the adapter's model at that position gets isCilckMore set,
 * is put back into the list, and the adapter redraws.
 */
package cn.taldazo.cssdk.activity;

import cn.taldazo.cssdk.adapter.SortExpandListener;
import cn.taldazo.cssdk.model.FAQSortModel;

import java.util.List;

class FAQSortUpdateListener
  implements SortExpandListener
{
  final TaldaZoFAQActivity activity;
  final List items;

  FAQSortUpdateListener(TaldaZoFAQActivity activity, List faqSortList)
  {
    this.activity = activity;this.items = faqSortList;
  }

  public void onExpandChanged(int position, boolean isCilckMore)
  {
    FAQSortModel item = this.activity.faqSortAdapter.getSort(position);

    item.isCilckMore = isCilckMore;

    // Removing the entry and adding it back at the same index keeps the list's length and order;
    // position must be within the list's range.
    this.items.remove(position);
    this.items.add(position, item);
    this.activity.faqSortAdapter.notifyDataSetChanged();
  }
}
