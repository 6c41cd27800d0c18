/*
 * On confirm, shows the detail screen's progress dialog and asks IouManager to confirm repayment
 * by the borrower for the screen's IOU id. It then closes the shared dialog.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.callback.IouManager;
import com.beltarix.android.util.DialogUtil;

class CancelActionConfirmListener implements View.OnClickListener {

    final CancelActionClickListener owner;

    CancelActionConfirmListener(CancelActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showProgressDialog(null);
        IouManager.getInstance().confirmRepaymentByBorrower(owner.activity.iouId);
        DialogUtil.dismissDialog();
    }
}
