/*
 * Click handler that closes the shared call dialog through CallDialogUtils.
 */
package cn.taldazo.cssdk.utils;

import android.view.View;

final class CallCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CallDialogUtils.dismissCallDialog();
    }
}
