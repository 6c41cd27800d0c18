/*
 * Click handler that opens a confirmation dialog with the common text and OK and Cancel labels,
 * then wires OK to the signature step and Cancel to closing.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.util.DialogUtil;

class IOUDetailDeleteDialogListener implements View.OnClickListener {
	
	final IOUDetailActivity activity;
	
	IOUDetailDeleteDialogListener(IOUDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showDialog(activity, activity, activity
				.getResources().getString(R.string.dialog_text_common), activity
				.getResources().getString(R.string.action_ok), activity
				.getResources().getString(R.string.action_cancel));

		// The buttons are read from DialogUtil's static fields, so they must be wired after
		// showDialog has built the new dialog.
		DialogUtil.firstButton.setOnClickListener(new IOUDetailDeleteSignatureListener (this));
		DialogUtil.secondButton.setOnClickListener(new IOUDetailDeleteCancelListener (this));
		
	}

}
