/*
 * Click handler that retargets the stored intent at TaldaZoFAQNewActivity and starts it with its
 * existing extras.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class OpenFaqClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final Intent intent;
	OpenFaqClickListener(TaldaZoContactUsActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// setClass replaces whatever component the intent named before.
		intent.setClass(activity, TaldaZoFAQNewActivity.class);
		activity.startActivity(intent);
	}
}
