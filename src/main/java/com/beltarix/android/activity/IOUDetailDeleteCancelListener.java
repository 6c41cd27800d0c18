/*
 * Cancel button of the confirmation dialog built by IOUDetailDeleteDialogListener; pressing it
 * only closes that dialog through DialogUtil.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUDetailDeleteCancelListener implements View.OnClickListener {

	final IOUDetailDeleteDialogListener parent;
	
	
	IOUDetailDeleteCancelListener(IOUDetailDeleteDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
