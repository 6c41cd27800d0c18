/*
 * Click handler for the main screen that only calls DialogUtil.dismissDialog, whatever view was
 * clicked.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class MainDismissClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDismissClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
