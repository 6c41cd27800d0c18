/*
 * Click handler for the IOU form that only calls DialogUtil.dismissDialog, whichever view was
 * clicked.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOUDismissClickListener implements View.OnClickListener {

    final IOUActivity activity;

    IOUDismissClickListener(IOUActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
