/*
 * Selects the clicked view, deselects the left button, and shows the cancel_iou_confirm_tip
 * dialog. Its first button cancels the IOU through RevokeConfirmListener, and its second only
 * closes the dialog through RevokeDismissListener.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.util.DialogUtil;

class ConfirmRevokeClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    ConfirmRevokeClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        activity.leftButton.setSelected(false);
        DialogUtil.showDialog(activity, activity, activity
                .getResources().getString(R.string.cancel_iou_confirm_tip), activity
                .getResources().getString(R.string.consider_more),
                activity.getResources().getString(R.string.continue_on));
        DialogUtil.firstButton.setOnClickListener(new RevokeConfirmListener(ConfirmRevokeClickListener.this));
        DialogUtil.secondButton.setOnClickListener(new RevokeDismissListener(ConfirmRevokeClickListener.this));
    }
}
