/*
 * OK button of the options dialog: closes the dialog and opens SignatureActivity for the IOU,
 * passing way 444, its id and document type DocumentApi.CODE_205, with request code 999.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class IOUDetailOptionsSignatureListener implements View.OnClickListener {
	
	final IOUDetailOptionsDialogListener parent;
	
	IOUDetailOptionsSignatureListener(IOUDetailOptionsDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("way", 444);
		// The IOU id is reached through the parent dialog listener's activity.
		intent.putExtra("id", parent.activity.iouId);
		intent.putExtra("docType", DocumentApi.CODE_205);
		intent.setClass(parent.activity, SignatureActivity.class);
		parent.activity.startActivityForResult(intent, 999);
		DialogUtil.dismissDialog();
	}

}
