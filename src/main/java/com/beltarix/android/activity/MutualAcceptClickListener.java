/*
 * Highlights the clicked button and opens a cancel dialog whose message depends on the loaded
 * detail: mutualAccept 0 shows temp_disable_tip, and any other value shows cancel_iou_tip. In both
 * cases the first button cancels the IOU and the second closes the dialog.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.util.DialogUtil;

class MutualAcceptClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    MutualAcceptClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.leftButton.setSelected(false);
        v.setSelected(true);
        // Reads activity.detail, so the detail must already be loaded when this button is clicked.
        if (activity.detail.mutualAccept == 0) {
            DialogUtil.showDialog(activity, activity, activity
                    .getResources().getString(R.string.temp_disable_tip), "取消", "确定");
        } else {
            DialogUtil.showDialog(activity, activity, activity
                    .getResources().getString(R.string.cancel_iou_tip), "取消", "确定");
        }
        DialogUtil.firstButton.setOnClickListener(new CancelConfirmListener(MutualAcceptClickListener.this));
        DialogUtil.secondButton.setOnClickListener(new DialogDismissListener(MutualAcceptClickListener.this));
    }
}
