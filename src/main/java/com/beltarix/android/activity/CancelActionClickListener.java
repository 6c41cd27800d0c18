/*
 * Shows the shared confirmation dialog with the although_complete message. Its first button goes
 * to CancelActionConfirmListener and its second to ActivityDismissClickListener.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.util.DialogUtil;

class CancelActionClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    CancelActionClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showDialog(activity, activity, activity
                .getResources().getString(R.string.although_complete), "取消", "确认");
        // The listeners are bound after showDialog, because DialogUtil.firstButton and
        // secondButton are static fields that are read at this point.
        DialogUtil.firstButton.setOnClickListener(new CancelActionConfirmListener(CancelActionClickListener.this));
        DialogUtil.secondButton.setOnClickListener(new ActivityDismissClickListener(CancelActionClickListener.this));
    }
}
