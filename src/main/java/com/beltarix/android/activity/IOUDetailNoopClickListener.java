/*
 * Click handler for IOUDetailActivity; despite its role it still closes the dialog held by
 * DialogUtil.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUDetailNoopClickListener implements android.view.View.OnClickListener {
	
	final IOUDetailActivity activity;
	
	IOUDetailNoopClickListener (IOUDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
