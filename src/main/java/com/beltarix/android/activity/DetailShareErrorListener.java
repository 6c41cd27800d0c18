package com.beltarix.android.activity;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.beltarix.android.util.ToastUtil;

import java.util.HashMap;

class DetailShareErrorListener implements PlatformActionListener {

    final IOUDetailActivity activity;

    DetailShareErrorListener(IOUDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // Completion works as in DetailShareSuccessListener: a new detail screen for iouId, with
        // this one finished.
        Intent intent = new Intent();
        intent.putExtra("id", activity.iouId);
        intent.setClass(activity, IOUDetailActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        arg2.printStackTrace();
        String errorMessage = arg2.getMessage();
        // Shows the raw exception message, which getMessage may return as null.
        ToastUtil.showToast(activity, errorMessage);
    }
}
