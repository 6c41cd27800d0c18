/*
 * Click handler that closes the dialog and opens AuthSep1Activity for the IOU being sent, passing
 * its createBy value as identity, method 1 and the whole IOU object serialized in a bundle, with
 * request code 0.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUSendAuthSep1Listener implements android.view.View.OnClickListener {
	
	final IOUSendActivity activity;
	
	IOUSendAuthSep1Listener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("identity", activity.iou.createBy);
		intent.putExtra("method", 1);

		Bundle bundle = new Bundle();
		bundle.putSerializable("iou", activity.iou);
		intent.putExtras(bundle);
		intent.setClass(activity, AuthSep1Activity.class);

		activity.startActivityForResult(intent, 0);
		DialogUtil.dismissDialog();
	}

}
