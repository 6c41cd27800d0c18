/*
 * DetailStatusClickListener sets this handler on the sign prompt's second button. A click only
 * calls DialogUtil.dismissDialog and leaves the detail screen as it is.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.util.DialogUtil;

class DetailDialogCancelListener implements View.OnClickListener {

    final DetailStatusClickListener listener;

    DetailDialogCancelListener(DetailStatusClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
