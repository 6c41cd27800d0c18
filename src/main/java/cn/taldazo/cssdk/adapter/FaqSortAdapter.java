/*
 * Renders FAQ categories, each as a title with its questions laid out in two rows: the first three
 * questions go in row1 and any others in row2, which is collapsed or expanded behind a "more"
 * control. Expansion state is read from each FAQSortModel through isCilckMore; a tap on the
 * control goes to MoreClickListener, which asks the SortExpandListener for the change instead of
 * altering the view here. Tapping a question opens the detail screen through FaqItemClickListener.
 * While no list has been set through setSorts, the adapter reports zero rows.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.model.FAQModel;
import cn.taldazo.cssdk.model.FAQSortModel;

import java.util.List;

public class FaqSortAdapter extends BaseAdapter {
	// 上下文
	Activity activity;

	// 分类列表
	private List<FAQSortModel> sortList;

	// LayoutInflater
	private LayoutInflater inflater;

	// 事件监听
	SortExpandListener listener;

	/**
	 * Layouts and view ids are looked up by name at runtime in the package given by
	 * TaldaZo.getAppName(), so resources with these names must exist there.
	 */
	public FaqSortAdapter(Activity activity, SortExpandListener listener) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * 获取类型
	 */
	public FAQSortModel getSort(int index) {
		// Returns null when no list has been set; otherwise the index must be within the list.
		return sortList == null ? null : sortList.get(index);
	}

	@Override
	public int getCount() {
		return sortList == null ? 0 : sortList.size();
	}

	@Override
	public Object getItem(int position) {
		return getSort(position);
	}

	@Override
	public long getItemId(int position) {
		return sortList == null ? null : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FAQSortModel sort = getSort(position);
		SortViewHolder holder = null;
		if (sortList == null || sortList.size() == 0) {
			convertView = null;
		} else {
			if (convertView == null) {
				int convertViewId = activity.getResources().getIdentifier("taldazo_faq_item_sort_title", "layout",
						TaldaZo.getAppName());
				convertView = inflater.inflate(convertViewId, null);
				holder = new SortViewHolder();
				int textViewSortName = activity.getResources().getIdentifier(
						"taldazo_textview_faq_item_sort_title", "id", TaldaZo.getAppName());
				int linearRow1 = activity.getResources().getIdentifier("taldazo_linearlayout_faq_item_sort1",
						"id", TaldaZo.getAppName());
				int linearRow2 = activity.getResources().getIdentifier("taldazo_linearlayout_faq_item_sort2",
						"id", TaldaZo.getAppName());
				int textViewMore = activity.getResources().getIdentifier("taldazo_textview_faq_item_sort_more",
						"id", TaldaZo.getAppName());
				int linearMore = activity.getResources().getIdentifier("taldazo_linearlayout_faq_item_sort_more",
						"id", TaldaZo.getAppName());
				int imageViewMore = activity.getResources().getIdentifier("taldazo_imageview_faq_item_sort_more",
						"id", TaldaZo.getAppName());
				holder.title = (TextView) convertView.findViewById(textViewSortName);
				holder.row1 = (LinearLayout) convertView.findViewById(linearRow1);
				holder.row2 = (LinearLayout) convertView.findViewById(linearRow2);
				holder.moreText = (TextView) convertView.findViewById(textViewMore);
				holder.moreLayout = (LinearLayout) convertView.findViewById(linearMore);
				holder.moreIcon = (ImageView) convertView.findViewById(imageViewMore);
				convertView.setTag(holder);
			} else {
				holder = (SortViewHolder) convertView.getTag();
			}
			holder.title.setText(sort.typeName);
			List<FAQModel> list = sort.faqList;
			// Reused rows still hold question views from the category shown before, so both rows
			// are emptied before refilling.
			holder.row1.removeAllViews();
			holder.row2.removeAllViews();
			// Worked split: five questions put indices 0 to 2 in row1 and 3 and 4 in row2 with the
			// more control shown; three or fewer all go in row1, and both row2 and the control are
			// hidden.
			if (list.size() <= 3) {
				for (int i = 0; i < list.size(); i++) {
					FAQModel faq = list.get(i);
					addFaqItem(holder.row1, faq);
				}
				holder.row2.setVisibility(View.GONE);
				holder.moreLayout.setVisibility(View.GONE);
			} else {
				for (int i = 0; i < 3; i++) {
					FAQModel faq = list.get(i);
					addFaqItem(holder.row1, faq);
				}
				for (int i = 3; i < list.size(); i++) {
					FAQModel faq = list.get(i);
					addFaqItem(holder.row2, faq);
				}
				holder.moreLayout.setVisibility(View.VISIBLE);
			}
			// The control is visible only after the more-than-three branch, so this block picks
			// collapsed or expanded state just for categories that overflow.
			if (holder.moreLayout.getVisibility() == View.VISIBLE) {
				// Expanded shows row2 with the up arrow and the collapse text; otherwise row2 is
				// hidden with the down arrow and the view-more text.
				if (sort.isCilckMore()) {
					holder.row2.setVisibility(View.VISIBLE);
					holder.moreText.setText("收起");
					int icon = activity.getResources().getIdentifier("taldazo_icon_arrow_up", "drawable",
							TaldaZo.getAppName());
					holder.moreIcon.setImageDrawable(activity.getResources().getDrawable(icon));
				} else {
					holder.row2.setVisibility(View.GONE);
					holder.moreText.setText("查看更多");
					int icon = activity.getResources().getIdentifier("taldazo_icon_arrow_down", "drawable",
							TaldaZo.getAppName());
					holder.moreIcon.setImageDrawable(activity.getResources().getDrawable(icon));
				}
			}
			// Bound with this row's position so the expand request names the right category.
			holder.moreLayout.setOnClickListener(new MoreClickListener(this, holder, position));
		}
		return convertView;
	}

	/**
	 * 添加faq内容
	 */
	void addFaqItem(LinearLayout parent, FAQModel model) {
		String faqContent = model.question;
		int linearFaq = activity.getResources().getIdentifier("taldazo_item_faq_content", "layout",
				TaldaZo.getAppName());
		// A fresh question view is inflated on every call; only the outer category row is
		// recycled, not these children.
		View linearFaqItem = inflater.inflate(linearFaq, null);
		int textViewFaq = activity.getResources().getIdentifier("taldazo_textview_faq_item_content", "id",
				TaldaZo.getAppName());
		TextView textViewFaqContent = (TextView) linearFaqItem.findViewById(textViewFaq);
		textViewFaqContent.setText(faqContent);
		linearFaqItem.setOnClickListener(new FaqItemClickListener(this, model));
		parent.addView(linearFaqItem);
	}

	/**
	 * 设置类型列表
	 */
	public void setSorts(List<FAQSortModel> list) {
		sortList = list;
	}
}
