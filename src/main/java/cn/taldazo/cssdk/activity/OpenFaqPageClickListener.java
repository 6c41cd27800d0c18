/*
 * Click handler that opens TaldaZoFAQNewActivity by retargeting the stored intent, so its existing
 * extras travel along.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class OpenFaqPageClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final Intent intent;
	OpenFaqPageClickListener(TaldaZoContactUsActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// setClass overwrites any component previously set on this shared intent.
		intent.setClass(activity, TaldaZoFAQNewActivity.class);
		activity.startActivity(intent);
	}
}
