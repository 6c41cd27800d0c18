/*
 * Calls TaldaZoFAQNewActivity.dismissMorePopup, then moves the indicator to the tab at the index
 * captured at bind time.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoFAQNewActivity;

class TabClickListener implements View.OnClickListener {
	final SortTabAdapter adapter;
	final int index;

	TabClickListener(SortTabAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		TaldaZoFAQNewActivity.dismissMorePopup();
		adapter.indicator.setCurrentItem(index);
	}
}
