/*
 * Click handler that expands or collapses one section of the contact page by flipping the
 * visibility of the container at a fixed index in moreContainers.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class ToggleSectionClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final int index;
	ToggleSectionClickListener(TaldaZoContactUsActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE; index must lie
		// within moreContainers or get throws.
		if(activity.moreContainers.get(index).getVisibility() == View.VISIBLE) {
				activity.moreContainers.get(index).setVisibility(View.GONE);
		} else {
			activity.moreContainers.get(index).setVisibility(View.VISIBLE);
		}
	}
}
