/*
 * Click handler whose single action is DialogUtil.dismissDialog. It holds the IOU detail activity
 * passed to its constructor.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class DetailCloseClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailCloseClickListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
