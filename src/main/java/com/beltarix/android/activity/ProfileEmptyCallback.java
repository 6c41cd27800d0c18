/*
 * Show-page callback held for the profile screen. CallBackOnResult receives a result code and
 * ignores it.
 */
package com.beltarix.android.activity;

import cn.taldazo.cssdk.customer.OnShowPageCallBack;

class ProfileEmptyCallback implements OnShowPageCallBack {

    final ProfileActivity activity;

    ProfileEmptyCallback(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void CallBackOnResult(int resultCode) {

    }
}
