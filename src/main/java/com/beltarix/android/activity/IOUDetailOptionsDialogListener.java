/*
 * Click handler that opens a confirmation dialog with the common text and OK and Cancel labels,
 * then wires OK to the signature step and Cancel to closing.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.util.DialogUtil;

class IOUDetailOptionsDialogListener implements android.view.View.OnClickListener {
	
	final IOUDetailActivity activity;
	
	IOUDetailOptionsDialogListener (IOUDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showDialog(activity, activity, activity
				.getResources().getString(R.string.dialog_text_common), activity
				.getResources().getString(R.string.action_ok), activity
				.getResources().getString(R.string.action_cancel));

		// The buttons come from DialogUtil's static fields, so wiring must follow showDialog or it
		// would reach the previous dialog's buttons.
		DialogUtil.firstButton.setOnClickListener(new IOUDetailOptionsSignatureListener (this));
		DialogUtil.secondButton.setOnClickListener(new IOUDetailOptionsCancelListener (this));
	}

}
