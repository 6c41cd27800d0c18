/*
 * Click handler that closes the shared dialog and opens AuthSep2Activity for the current IOU,
 * passing the activity's identity, the IOU id and method 2, with the result expected under request
 * code 999.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUDetailAuthSep2Listener implements View.OnClickListener {
	
	final IOUDetailActivity activity;
	
	IOUDetailAuthSep2Listener(IOUDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("identity", activity.identity);
		intent.putExtra("id", activity.iouId);
		intent.putExtra("method", 2);
		intent.setClass(activity, AuthSep2Activity.class);
		activity.startActivityForResult(intent, 999);
		DialogUtil.dismissDialog();
	}

}
