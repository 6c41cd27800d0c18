/*
 * Opens SignatureActivity for a result with request code 999, passing way 444, the detail screen's
 * IOU id and document type DocumentApi.CODE_205. It then closes the sign dialog.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class SignDocClickListener implements View.OnClickListener {

    final SignDialogClickListener owner;

    SignDocClickListener(SignDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("way", 444);
        intent.putExtra("id", owner.activity.iouId);
        intent.putExtra("docType", DocumentApi.CODE_205);
        intent.setClass(owner.activity, SignatureActivity.class);
        owner.activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
