package com.beltarix.android.activity;

import android.view.View;

/**
 * Selects this button, deselects the first one, then runs reloadDetail.
 */
class RefreshClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    RefreshClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        activity.leftButton.setSelected(false);
        activity.reloadDetail();
    }
}
