/*
 * On confirm, shows the detail screen's progress dialog and asks IouManager to cancel the screen's
 * IOU. It then closes the dialog that ConfirmRevokeClickListener opened.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.callback.IouManager;
import com.beltarix.android.util.DialogUtil;

class RevokeConfirmListener implements View.OnClickListener {

    final ConfirmRevokeClickListener owner;

    RevokeConfirmListener(ConfirmRevokeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showProgressDialog(null);
        IouManager.getInstance().cancelIou(owner.activity.iouId);
        DialogUtil.dismissDialog();
    }
}
