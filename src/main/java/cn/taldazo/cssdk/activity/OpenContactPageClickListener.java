/*
 * Click handler that starts TaldaZoContactUsActivity from the stored intent, keeping the extras
 * that intent already carries.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.view.View;

class OpenContactPageClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final Intent intent;
	OpenContactPageClickListener(TaldaZoContactUsActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// setClass overrides any earlier target component of the shared intent.
		intent.setClass(activity, TaldaZoContactUsActivity.class);
		activity.startActivity(intent);
	}
}
