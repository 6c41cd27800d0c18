/*
 * Handles the detail screen's return action. It selects the left button and reads the user's
 * status from AccountManager. Statuses that no prompt handles open a signing dialog, where the
 * first button starts ReturnSignClickListener and the second closes the dialog through
 * ReturnDismissListener.
 */
package com.beltarix.android.activity;

import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DialogUtil;

/**
 * Status 0 or 1 goes to showAuthPrompt, and 2 or 5 to showPhotoAuthPrompt. Any other
 * status gets the signing dialog: first button signs, second closes.
 */
class ReturnClickListener implements View.OnClickListener {

    final IOUDetailActivity activity;

    ReturnClickListener(IOUDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The left button is selected before the status check, so it stays highlighted even when a
        // prompt is shown instead of the dialog.
        activity.leftButton.setSelected(true);
        activity.rightButton.setSelected(false);
        UserInfo info = AccountManager.getUserInfo();
        if (info.getStatus() == 0 || info.getStatus() == 1) {
            activity.showAuthPrompt();
        } else {
            if (info.getStatus() == 2 || info.getStatus() == 5) {
                activity.showPhotoAuthPrompt();
            } else {
                // The selection is set again here, just before the dialog opens.
                v.setSelected(true);
                activity.rightButton.setSelected(false);
                DialogUtil.showDialog(activity, activity, activity
                        .getResources().getString(R.string.sign_contract_tip), "取消借条", "去签名");
                DialogUtil.firstButton.setOnClickListener(new ReturnSignClickListener(ReturnClickListener.this));
                DialogUtil.secondButton.setOnClickListener(new ReturnDismissListener(ReturnClickListener.this));
            }
        }
    }
}
