/*
 * Click handler that closes the dialog and opens AuthSep1Activity for the IOU being sent, passing
 * method 1, its createBy value as identity and the whole IOU serialized in a bundle, with request
 * code 999.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUSendAuthSep1ResultListener implements View.OnClickListener {

	final IOUSendActivity activity;

	IOUSendAuthSep1ResultListener(IOUSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		intent.putExtra("method", 1);
		intent.putExtra("identity", activity.iou.createBy);

		Bundle bundle = new Bundle();
		bundle.putSerializable("iou", activity.iou);
		intent.putExtras(bundle);
		intent.setClass(activity, AuthSep1Activity.class);
		activity.startActivityForResult(intent, 999);
		DialogUtil.dismissDialog();
	}

}
