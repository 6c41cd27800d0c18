package cn.taldazo.cssdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

/**
 * The static views point at the most recently shown dialog's buttons.
 */
public class CallDialogUtils {
    public static TextView callSureView;
    public static TextView callCancelView;

    private static AlertDialog callDialog = null;

    public static void dismissCallDialog() {
        if (callDialog != null) {
            callDialog.dismiss();
            // Clearing the reference makes the next showCallDialog build a new dialog for the
            // Activity it is given, as it does once back or an outside tap has closed it.
            callDialog = null;
        }
    }

    public static void showCallDialog(Activity context, String number) {
        if (callDialog == null || !callDialog.isShowing()) {
            callDialog = new AlertDialog.Builder(context).create();
        }
        WindowManager.LayoutParams params = callDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        callDialog.getWindow().setAttributes(params);
        // The content view is set after show() because the dialog installs its own layout when
        // first shown, which would replace an earlier one.
        callDialog.show();
        // Resources are looked up by name in TaldaZo.getAppName(); an unknown name yields 0.
        int callUI = context.getResources().getIdentifier("taldazo_dialog_call", "layout", TaldaZo.getAppName());
        int callSureUI = context.getResources().getIdentifier("taldazo_textview_dialog_call_sure", "id", TaldaZo.getAppName());
        int callCancelUI = context.getResources().getIdentifier("taldazo_textview_dialog_call_cancel", "id", TaldaZo.getAppName());
        int numberUI = context.getResources().getIdentifier("taldazo_textview_dialog_call_num", "id", TaldaZo.getAppName());
        callDialog.getWindow().setContentView(callUI);
        callSureView = (TextView) callDialog.getWindow().findViewById(callSureUI);
        callCancelView = (TextView) callDialog.getWindow().findViewById(callCancelUI);
        TextView phoneNumber = (TextView) callDialog.getWindow().findViewById(numberUI);
        phoneNumber.setText(number);
        callSureView.setOnClickListener(new CallSureListener(number, context));
        callCancelView.setOnClickListener(new CallCancelListener());
    }
}
