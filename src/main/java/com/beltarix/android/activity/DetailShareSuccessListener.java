package com.beltarix.android.activity;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class DetailShareSuccessListener implements PlatformActionListener {

    final IOUDetailActivity activity;

    DetailShareSuccessListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // A finished share starts a new detail screen for the same iouId and finishes this one.
        Intent intent = new Intent();
        intent.putExtra("id", activity.iouId);
        intent.setClass(activity, IOUDetailActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // Errors are only printed, so no message reaches the user.
        arg2.printStackTrace();
    }
}
