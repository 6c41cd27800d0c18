/*
 * Click handler that closes the dialog and opens SignatureActivity for the IOU shown in
 * IOUDetailActivity, passing way 111, its id and document type DocumentApi.CODE_202, with the
 * result expected under request code 999.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class IOUDetailSignatureOneListener implements
		android.view.View.OnClickListener {
	
	final IOUDetailActivity activity;
	
	IOUDetailSignatureOneListener(IOUDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("way", 111);
		intent.putExtra("id", activity.iouId);
		intent.putExtra("docType", DocumentApi.CODE_202);
		intent.setClass(activity, SignatureActivity.class);
		activity.startActivityForResult(intent, 999);
		DialogUtil.dismissDialog();
	}

}
