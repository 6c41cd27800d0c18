/*
 * Handles the detail screen's contract action. It highlights the clicked button and checks the
 * logged-in user's status, then either prompts for authentication or opens a confirmation dialog.
 * In that dialog the first button leads to signing through ContractSignClickListener and the
 * second closes it through ContractDismissListener.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.api.user.UserDetailResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DialogUtil;

/**
 * Users with status 0 or 1 are sent to showAuthPrompt. Others get a dialog chosen by
 * actionType 3, 5 or 4, and only when response is non-null.
 */
class ContractActionClickListener implements View.OnClickListener {

    final UserDetailResponse response;
    final IOUDetailActivity activity;
    final int actionType;

    ContractActionClickListener(IOUDetailActivity activity, UserDetailResponse response, int actionType) {
        this.activity = activity;
        this.response = response;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        activity.rightButton.setSelected(false);
        // The status is read from AccountManager on every click, so a change made elsewhere
        // applies on the next tap without rebuilding this listener.
        UserInfo info = AccountManager.getUserInfo();
        if (info.getStatus() == 0 || info.getStatus() == 1) {
            activity.showAuthPrompt();
        } else {
            // The three actionType branches differ only in the message and button labels. Any
            // other actionType shows no dialog.
            if (response != null && actionType == 3) {
                DialogUtil.showDialog(activity, activity, activity.getResources()
                        .getString(R.string.borrow_complete_tip),
                        activity.getResources().getString(R.string.cancel_contract),
                        activity.getResources().getString(R.string.action_sign));
            } else if (response != null && actionType == 5) {
                DialogUtil.showDialog(activity, activity, activity.getResources()
                        .getString(R.string.revoke_tip), activity.getResources().getString(R.string.direct_revoke),
                        activity.getResources().getString(R.string.revoke_sign));
            } else if (response != null && actionType == 4) {
                DialogUtil.showDialog(activity, activity, activity
                        .getResources().getString(R.string.sign_contract_tip), "取消借条", "去签名");
            }

            // The same sign and dismiss listeners serve every actionType dialog.
            DialogUtil.firstButton.setOnClickListener(new ContractSignClickListener(ContractActionClickListener.this));
            DialogUtil.secondButton.setOnClickListener(new ContractDismissListener(ContractActionClickListener.this));
        }
    }
}
