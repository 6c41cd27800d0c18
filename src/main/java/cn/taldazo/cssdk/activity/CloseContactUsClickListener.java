/*
 * Click handler that closes the owning TaldaZoContactUsActivity by calling finish on it.
 */
package cn.taldazo.cssdk.activity;

import android.view.View;

class CloseContactUsClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	CloseContactUsClickListener(TaldaZoContactUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
