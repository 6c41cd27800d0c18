/*
 * Shows the online_sign dialog without changing any button selection. Its first button opens the
 * signature screen through SignDocClickListener, and its second closes the dialog through
 * SignDialogDismissListener.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.util.DialogUtil;

class SignDialogClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    SignDialogClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showDialog(activity, activity, activity
                .getResources().getString(R.string.online_sign),
                activity.getResources().getString(R.string.cancel_sign),
                activity.getResources().getString(R.string.doc_action_sign));
        DialogUtil.firstButton.setOnClickListener(new SignDocClickListener(SignDialogClickListener.this));
        DialogUtil.secondButton.setOnClickListener(new SignDialogDismissListener(SignDialogClickListener.this));
    }
}
