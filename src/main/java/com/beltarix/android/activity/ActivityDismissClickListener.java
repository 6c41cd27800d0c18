/*
 * Click handler that closes whatever dialog DialogUtil currently shows, keeping a reference to the
 * CancelActionClickListener it was made for.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class ActivityDismissClickListener implements
		android.view.View.OnClickListener {

	final CancelActionClickListener owner;
	
	ActivityDismissClickListener (CancelActionClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();

	}

}
