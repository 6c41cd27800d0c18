/*
 * Second-button handler for ContractActionClickListener's dialog. Its only effect is to close the
 * shared DialogUtil dialog.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class ContractDismissListener implements View.OnClickListener {

    final ContractActionClickListener owner;

    ContractDismissListener(ContractActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
