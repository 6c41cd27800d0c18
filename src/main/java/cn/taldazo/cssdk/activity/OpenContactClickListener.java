/*
 * Click handler that points the given intent at TaldaZoContactUsActivity and starts it, carrying
 * along whatever extras the intent already holds.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class OpenContactClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final Intent intent;
	OpenContactClickListener(TaldaZoContactUsActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// setClass replaces any component the intent targeted before.
		intent.setClass(activity, TaldaZoContactUsActivity.class);
		activity.startActivity(intent);
	}
}
