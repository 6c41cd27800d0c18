/*
 * Shows a centred two-button message dialog from a fixed layout, keeping one static AlertDialog
 * and exposing its two button views as static fields that a click listener can compare the clicked
 * view against. Both buttons share that listener, and dismissDialog closes and forgets the dialog.
 */
package com.beltarix.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltarix.android.R;

public class DialogUtil {

    /**
     * One shared dialog, reused across calls until dismissDialog clears it or it is closed.
     */
    private static AlertDialog dialog;

    /**
     * Reassigned on every showDialog call, so both fields point at the buttons of the latest
     * dialog shown.
     */
    public static TextView firstButton;
    public static TextView secondButton;

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showDialog(Context context, View.OnClickListener onClickListener,
                                  String message, String secondButtonText, String firstButtonText) {
        // A new dialog is built only when none exists or the previous one is no longer showing; a
        // dialog still on screen is reused and its content replaced.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AlertDialog.Builder(context).create();
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // The findViewById lookups below depend on this layout having been set, so this call must
        // stay before them.
        dialog.getWindow().setContentView(R.layout.money_dialog);
        firstButton = (TextView) dialog.getWindow().findViewById(R.id.first_button);
        secondButton = (TextView) dialog.getWindow().findViewById(R.id.second_button);
        TextView messageText = (TextView) dialog.getWindow().findViewById(R.id.message_text);
        firstButton.setText(firstButtonText);
        secondButton.setText(secondButtonText);
        messageText.setText(message);
        firstButton.setOnClickListener(onClickListener);
        secondButton.setOnClickListener(onClickListener);
    }

}
