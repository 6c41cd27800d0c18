/*
 * Shows a full-size, non-focusable popup inflated from a selection layout, centred over a given
 * anchor view. The background container and both buttons send clicks to one listener. The popup is
 * kept in a static field so dismissPopup can close it later.
 */
package com.beltarix.android.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.beltarix.android.R;

public class PopupUtil {

    public static PopupWindow popupWindow;

    public static void dismissPopup() {
        if (popupWindow != null) {
            // Only the most recently shown popup is held here.
            popupWindow.dismiss();
        }
    }

    public static void showPopup(Context context, View.OnClickListener onClickListener, View view) {
        View contentView = LinearLayout.inflate(context, R.layout.popup_select, null);
        // MATCH_PARENT in both directions lets the container fill the window, so a tap outside the
        // buttons reaches the container's listener.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        ImageButton firstButton = (ImageButton) contentView.findViewById(R.id.popup_first_button);
        ImageButton secondButton = (ImageButton) contentView.findViewById(R.id.popup_second_button);
        container.setOnClickListener(onClickListener);
        firstButton.setOnClickListener(onClickListener);
        secondButton.setOnClickListener(onClickListener);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
