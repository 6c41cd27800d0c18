/*
 * Handler for the first button of the sign prompt that DetailStatusClickListener builds. It
 * reaches the IOU detail activity through that listener's activity field and sends the signature
 * request used by the direct sign button.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.util.DialogUtil;

class DetailSignDialogListener implements View.OnClickListener {

    final DetailStatusClickListener listener;

    DetailSignDialogListener(DetailStatusClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // This is the same request as DetailSignClickListener: way 111, iouId, CODE_201 and
        // request code 999.
        Intent intent = new Intent();
        intent.putExtra("way", 111);
        // Every activity access goes through listener.activity, which is final, so it is always
        // the screen the status listener was created for.
        intent.putExtra("id", listener.activity.iouId);
        intent.putExtra("docType", DocumentApi.CODE_201);
        intent.setClass(listener.activity, SignatureActivity.class);
        listener.activity.startActivityForResult(intent, 999);
        DialogUtil.dismissDialog();
    }
}
