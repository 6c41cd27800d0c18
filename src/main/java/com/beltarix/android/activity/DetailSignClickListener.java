/*
 * Click handler on the IOU detail screen that opens SignatureActivity for a result under request
 * code 999, then calls DialogUtil.dismissDialog.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class DetailSignClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailSignClickListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Passes way 111, the IOU id and type CODE_201 to SignatureActivity.
        intent.putExtra("way", 111);
        intent.putExtra("id", activity.iouId);
        intent.putExtra("docType", DocumentApi.CODE_201);
        intent.setClass(activity, SignatureActivity.class);
        // The AuthSep listeners use the same request code, 999, so a result from any of these
        // screens cannot be told apart by request code alone.
        activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
