/*
 * Second-button handler for ReturnClickListener's dialog. Its only effect is to close the shared
 * DialogUtil dialog.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class ReturnDismissListener implements View.OnClickListener {
    final ReturnClickListener owner;

    ReturnDismissListener(ReturnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
