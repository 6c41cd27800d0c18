package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

/**
 * Click handler that only closes the dialog opened through DialogUtil; nothing else happens.
 */
class ActivityDismissClickListener implements
		android.view.View.OnClickListener {

	final CancelActionClickListener activity;
	
	ActivityDismissClickListener (CancelActionClickListener activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();

	}

}
