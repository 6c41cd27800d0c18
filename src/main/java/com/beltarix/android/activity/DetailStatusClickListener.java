/*
 * Click handler for a status button on the IOU detail screen. It chooses one of three paths from
 * the account status and the IOU's related documents: an auth prompt, a dialog asking the user to
 * sign, or a share URL request.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DialogUtil;

class DetailStatusClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    DetailStatusClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This button and rightButton work as a pair, and selecting one deselects the other.
        v.setSelected(true);
        activity.rightButton.setSelected(false);
        UserInfo userInfo = AccountManager.getUserInfo();
        // A status of 0 or 1 goes to the auth prompt; any other status moves on to the document
        // check. getUserInfo's result is dereferenced directly, so a user must be present when
        // this runs.
        if(userInfo.getStatus() == 0||userInfo.getStatus() == 1) {
            activity.showAuthPrompt();
        } else if(activity.detail.relatedDocs.size()==0){
            // 尚无关联文档时先提示签名
            DialogUtil.showDialog(activity,this,
                    activity.getResources().getString(R.string.msg_sign_contract_body),
                    activity.getResources().getString(R.string.msg_yes),
                    activity.getResources().getString(R.string.msg_cancel));
            // The handlers are attached through DialogUtil's static firstButton and secondButton
            // after showDialog returns. The first starts the signature request and the second only
            // dismisses. Both receive this listener so they can reach the activity.
            DialogUtil.firstButton.setOnClickListener(new DetailSignDialogListener(this));
            DialogUtil.secondButton.setOnClickListener(new DetailDialogCancelListener(this));
        } else{
            // Progress shows while the share URL is requested; ShareUrlEvent opens the share panel.
            activity.showProgressDialog(null);
            IouManager.getInstance().getShareUrl(activity.iouId);
        }

    }
}
