package cn.taldazo.cssdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The sure button of the call dialog: dials the number and closes the dialog.
 */
final class CallSureListener implements View.OnClickListener {
    private final String number;
    private final Activity activity;

    CallSureListener(String number, Activity activity) {
        this.number = number;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
        CallDialogUtils.dismissCallDialog();
    }
}
