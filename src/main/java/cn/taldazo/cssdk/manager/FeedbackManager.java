/*
 * Sends a rating for a chat to feedback/getFeedbackFromUser as chatId, score and reason, through a
 * singleton created on first use. Unlike the FAQ and info managers, it posts without checking for
 * a stored access token, and FeedbackCallback only prints the reply.
 */
package cn.taldazo.cssdk.manager;

import android.os.Bundle;

import cn.taldazo.cssdk.api.ApiRequest;

public class FeedbackManager {

    private static FeedbackManager instance;

    private FeedbackManager() {

    }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }

        return instance;
    }


    public void submitFeedback(long chatId,float score,String reason) {
        Bundle data = new Bundle();
        data.putLong("chatId", chatId);
        data.putFloat("score", score);
        data.putString("reason", reason);
        ApiRequest.post("feedback/getFeedbackFromUser", data, new FeedbackCallback(this));
    }


}
