/*
 * ShareSDK callback that, when a share completes, replaces the IOU detail screen with a fresh one
 * for the same iouId. Cancel is ignored, and errors only print their stack trace.
 */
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
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // A finished share starts a new detail screen for the same iouId and finishes this one.
        Intent intent = new Intent();
        intent.putExtra("id", activity.iouId);
        intent.setClass(activity, IOUDetailActivity.class);
        activity.startActivity(intent);
        // Starting the new screen before finishing this one leaves a single detail screen for this
        // iouId on the back stack.
        activity.finish();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
    }
}
