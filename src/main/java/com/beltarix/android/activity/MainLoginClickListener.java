/*
 * Click handler on the main screen that starts LoginActivity without asking for a result, then
 * calls DialogUtil.dismissDialog. No result from this login comes back to MainActivity.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.util.DialogUtil;

class MainLoginClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainLoginClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        DialogUtil.dismissDialog();
    }
}
