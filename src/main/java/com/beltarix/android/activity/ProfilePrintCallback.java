/*
 * Show-page callback for the profile screen. It prints the result code to standard output with no
 * trailing newline and does nothing else.
 */
package com.beltarix.android.activity;

import cn.taldazo.cssdk.customer.OnShowPageCallBack;

class ProfilePrintCallback implements OnShowPageCallBack {

    final ProfileActivity activity;

    ProfilePrintCallback(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void CallBackOnResult(int resultCode) {
        System.out.print(resultCode);
    }
}
