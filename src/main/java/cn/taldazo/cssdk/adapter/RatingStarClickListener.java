/*
 * Each star of a rating row gets its own listener holding its index; a click passes that index to
 * selectRating.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

class RatingStarClickListener implements View.OnClickListener {
	final RatingHolder holder;
	final int index;

	RatingStarClickListener(RatingHolder holder, int index) {
		this.holder = holder;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		holder.selectRating(index);
	}
}
