/*
 * Click handler for the IOU detail screen that does nothing except call DialogUtil.dismissDialog
 * for the clicked view.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class DetailDismissClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailDismissClickListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
