/*
 * Click handler that opens UrgeRepayActivity for the IOU shown in IOUDetailActivity, passing only
 * its id with request code 0; no dialog is closed here.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

class IOUDetailUrgeClickListener implements android.view.View.OnClickListener {

	final IOUDetailActivity activity;
	
	IOUDetailUrgeClickListener(IOUDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	
		Intent intent = new Intent();
		intent.putExtra("id", activity.iouId);
		intent.setClass(activity, UrgeRepayActivity.class);
		activity.startActivityForResult(intent, 0);
	}

}
