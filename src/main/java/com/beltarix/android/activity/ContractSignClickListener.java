/*
 * Opens SignatureActivity for a result with request code 999, passing way 222, the detail screen's
 * IOU id and document type DocumentApi.CODE_201. It then closes the contract dialog.
 * ReturnSignClickListener and SignDocClickListener follow the same pattern with other values.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class ContractSignClickListener implements View.OnClickListener {

    final ContractActionClickListener owner;

    ContractSignClickListener(ContractActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("way", 222);
        intent.putExtra("id", owner.activity.iouId);
        intent.putExtra("docType", DocumentApi.CODE_201);
        intent.setClass(owner.activity, SignatureActivity.class);
        owner.activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
