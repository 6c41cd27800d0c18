/*
 * Cancel button of the dialog built by IOUDetailOptionsDialogListener; pressing it only closes
 * that dialog through DialogUtil.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUDetailOptionsCancelListener implements View.OnClickListener{
	
	final IOUDetailOptionsDialogListener parent;
	
	IOUDetailOptionsCancelListener(IOUDetailOptionsDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}

}
