/*
 * Click handler that closes the dialog and opens SignatureActivity for the IOU being sent, with
 * way 555 and its id, choosing the document type from the IOU's createBy value.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class IOUSendSignatureClickListener implements View.OnClickListener {
	
	final IOUSendActivity activity;
	
	IOUSendSignatureClickListener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
		intent.putExtra("way", 555);
		intent.putExtra("id", activity.iou.id);

		// createBy 2 selects CODE_202 and createBy 1 selects CODE_201; any other value sends no
		// docType extra at all.
		if (activity.iou.createBy == 2) {
			intent.putExtra("docType", DocumentApi.CODE_202);

		} else if (activity.iou.createBy == 1) {
			intent.putExtra("docType", DocumentApi.CODE_201);

		}
		intent.setClass(activity, SignatureActivity.class);
		activity.startActivityForResult(intent, 999);
		DialogUtil.dismissDialog();
	}

}
