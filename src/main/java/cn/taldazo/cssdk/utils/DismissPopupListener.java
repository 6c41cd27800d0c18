/*
 * Click handler that closes the image popup through ImagePopupUtils.
 */
package cn.taldazo.cssdk.utils;

import android.view.View;

final class DismissPopupListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ImagePopupUtils.dismissPopup();
    }
}
