/*
 * Click handler for IOUSendActivity that only closes the dialog currently held by DialogUtil.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUSendCancelClickListener implements
		android.view.View.OnClickListener {
	
	final IOUSendActivity activity;
	
	IOUSendCancelClickListener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
