/*
 * Selects the clicked button, deselects the right one, shows the progress dialog, and asks
 * IouManager for the SMS content of the screen's IOU.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.callback.IouManager;

class ReloadClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    ReloadClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        activity.rightButton.setSelected(false);
        activity.showProgressDialog(null);
        IouManager.getInstance().getSmsContent(activity.iouId);
    }
}
