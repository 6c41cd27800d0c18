/*
 * Second-button handler for ConfirmRevokeClickListener's dialog. Its only effect is to close the
 * shared DialogUtil dialog.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class RevokeDismissListener implements View.OnClickListener {

    final ConfirmRevokeClickListener owner;

    RevokeDismissListener(ConfirmRevokeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
