/*
 * Runnable that calls updateUserInfo on the feedback activity's feedbackAgent, on whatever thread
 * runs it.
 */
package com.beltarix.android.activity;

class FeedbackUpdateTask implements Runnable {

    final FeedbackActivity activity;

    FeedbackUpdateTask(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedbackAgent.updateUserInfo();
    }
}
