/*
 * Click handler that starts AuthSep2Activity from the IOU detail screen for a result, then calls
 * DialogUtil.dismissDialog.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class DetailAuthSep2ClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailAuthSep2ClickListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The activity's fields are read at click time, so any identity or iouId set after
        // construction is what gets sent.
        intent.putExtra("identity", activity.identity);
        intent.putExtra("id", activity.iouId);
        // Sends identity, the IOU id and method 2. The result returns under request code 999.
        intent.putExtra("method", 2);
        intent.setClass(activity, AuthSep2Activity.class);
        activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
