/*
 * Click handler on the IOU form that opens LoginActivity for a result under request code 123, then
 * calls DialogUtil.dismissDialog. MainLoginClickListener, by contrast, starts login without
 * waiting for a result.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class IOULoginClickListener implements View.OnClickListener {

    final IOUActivity activity;

    IOULoginClickListener(IOUActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 123);
        DialogUtil.dismissDialog();
    }
}
