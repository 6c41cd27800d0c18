/*
 * ShareSDK action callback for the IOU detail screen. A completed share reopens the detail screen.
 * An error prints its stack trace and shows the throwable's message as a toast. A cancelled share
 * is ignored.
 */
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
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Completion works as in DetailShareSuccessListener: a new detail screen for iouId, with
        // this one finished.
        Intent intent = new Intent();
        intent.putExtra("id", activity.iouId);
        intent.setClass(activity, IOUDetailActivity.class);
        activity.startActivity(intent);
        // finish() follows startActivity, so the old detail screen leaves the back stack and only
        // the new copy for this iouId remains.
        activity.finish();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        String errorMessage = throwable.getMessage();
        ToastUtil.showToast(activity, errorMessage);
    }
}
