/*
 * Second-button handler for SignDialogClickListener's dialog. Its only effect is to close the
 * shared DialogUtil dialog.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class SignDialogDismissListener implements View.OnClickListener {

    final SignDialogClickListener owner;

    SignDialogDismissListener(SignDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
