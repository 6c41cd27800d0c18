/*
 * Click handler that shows a progress dialog with no message and then asks IouManager for the
 * share URL of the IOU shown in IOUDetailActivity.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.callback.IouManager;

class IOUDetailCancelRequestListener implements android.view.View.OnClickListener {

	final IOUDetailActivity activity;
	
	IOUDetailCancelRequestListener (IOUDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgressDialog(null);
		IouManager.getInstance().getShareUrl(activity.iouId);
		
	}

}
