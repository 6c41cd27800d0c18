/*
 * Click handler that only calls DialogUtil.dismissDialog, whatever view was clicked. It keeps the
 * IOU detail activity it was built with.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class DetailBackClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailBackClickListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
