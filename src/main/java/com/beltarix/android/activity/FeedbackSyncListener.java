/*
 * Umeng feedback sync callback. When the user's reply has been sent, it shows a fixed toast and
 * finishes the feedback screen. Developer replies lead to no action.
 */
package com.beltarix.android.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import com.beltarix.android.util.ToastUtil;

import java.util.List;

class FeedbackSyncListener implements SyncListener {

    final FeedbackActivity activity;

    FeedbackSyncListener(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSendUserReply(List<Reply> replies) {
        ToastUtil.showToast(activity,"反馈成功");
        activity.finish();
    }
    @Override
    public void onReceiveDevReply(List<Reply> replies) {
        if ((replies != null) && (replies.size() < 1)) {

        }
    }
}
