/*
 * Click handler for IOUSendActivity that hides the current dialog by dismissing it through
 * DialogUtil.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUSendHideClickListener implements
		android.view.View.OnClickListener {
	
	final IOUSendActivity activity;
	
	IOUSendHideClickListener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
