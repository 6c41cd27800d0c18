/*
 * Toggles a category's expansion by reporting to the SortExpandListener: a hidden row2 asks to
 * expand, a visible one to collapse, for the position captured at bind time.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final FaqSortAdapter adapter;
	final SortViewHolder holder;
	final int position;

	MoreClickListener(FaqSortAdapter adapter, SortViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (holder.row2.getVisibility() == View.GONE) {
			adapter.listener.onExpandChanged(position, true);
		} else {
			adapter.listener.onExpandChanged(position, false);
		}
	}
}
