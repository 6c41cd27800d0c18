/*
 * Set-user-info callback for the profile screen. It only prints the result code to standard
 * output, without a newline.
 */
package com.beltarix.android.activity;

import cn.taldazo.cssdk.customer.OnSetUserInfoCallBack;

class ProfileUserInfoCallback implements OnSetUserInfoCallBack {

    final ProfileActivity activity;

    ProfileUserInfoCallback(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void CallBackOnResult(int resultCode) {
        System.out.print(resultCode);
    }
}
