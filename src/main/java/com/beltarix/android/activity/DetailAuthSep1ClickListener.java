/*
 * Click handler that opens AuthSep1Activity from the IOU detail screen for a result, then calls
 * DialogUtil.dismissDialog.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class DetailAuthSep1ClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailAuthSep1ClickListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // identity and iouId are read from the activity when the click happens, not when the
        // listener is built, so the current values are sent.
        intent.putExtra("identity", activity.identity);
        intent.putExtra("id", activity.iouId);
        // Sends identity, the IOU id and method 2. The result returns under request code 999.
        intent.putExtra("method", 2);
        intent.setClass(activity, AuthSep1Activity.class);
        activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
