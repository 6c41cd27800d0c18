/*
 * Opens AuthSep1Activity for a result with request code 999, passing the detail screen's identity,
 * its IOU id and method 2. It then closes the shared DialogUtil dialog that hosted the button.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class AuthStartClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    AuthStartClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("identity", activity.identity);
        intent.putExtra("id", activity.iouId);
        intent.putExtra("method", 2);
        intent.setClass(activity, AuthSep1Activity.class);
        activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
