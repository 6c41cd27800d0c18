/*
 * Click handler for IOUSendActivity; despite its role it still closes the dialog held by
 * DialogUtil.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUSendNoopClickListener implements View.OnClickListener {
	
	final IOUSendActivity activity;
	
	IOUSendNoopClickListener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
