/*
 * Click handler for IOUDetailActivity that closes the dialog currently held by DialogUtil and does
 * nothing else.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUDetailHideClickListener implements android.view.View.OnClickListener {
	
	final IOUDetailActivity activity;
	
	IOUDetailHideClickListener (IOUDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
