/*
 * Fills a grid of FAQ category names, one label per name; tapping a label goes to
 * TabClickListener, which calls TaldaZoFAQNewActivity.dismissMorePopup and moves the
 * TabPageIndicator to that index. Cells are inflated once and reused with a SortTabHolder tag.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.view.tab.TabPageIndicator;

public class SortTabAdapter extends BaseAdapter {
	// 分类名称
	private String[] sortNames;

	// 上下文
	private Activity activity;

	// Pop容器
	private PopupWindow popup;

	// Tab栏指示器
	TabPageIndicator indicator;

	public SortTabAdapter(Activity activity, TabPageIndicator indicator, PopupWindow pop) {
		this.activity = activity;
		this.indicator = indicator;
		this.popup = pop;
	}

	public String getSortName(int index) {
		return sortNames[index];
	}

	public void setSortNames(String[] sorts) {
		this.sortNames = sorts;
	}

	@Override
	public int getCount() {
		// Reads sortNames directly, so setSortNames must have been called with an array before the
		// adapter is attached.
		return sortNames.length;
	}

	@Override
	public Object getItem(int position) {
		return getSortName(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String faq = getSortName(position);
		SortTabHolder holder = null;
		int sortLayout = activity.getResources().getIdentifier("taldazo_gridview_item_faq_sort", "layout",
				TaldaZo.getAppName());
		if (convertView == null) {
			convertView = LinearLayout.inflate(activity, sortLayout, null);

			int textViewSort = activity.getResources().getIdentifier("taldazo_textview_item_faq_sort", "id",
					TaldaZo.getAppName());
			holder = new SortTabHolder(this);
			holder.label = (TextView) convertView.findViewById(textViewSort);
			convertView.setTag(holder);
		} else {
			holder = (SortTabHolder) convertView.getTag();
		}
		holder.label.setText(faq);
		// The listener sits on the label, not the cell, and is rebuilt per bind so a reused cell
		// jumps to the index it now shows.
		holder.label.setOnClickListener(new TabClickListener(this, position));
		return convertView;
	}
}
