/*
 * Receives the feedback/getFeedbackFromUser reply; on success it only prints the response to
 * standard output, and it posts no event.
 */
package cn.taldazo.cssdk.manager;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.api.EventResponseHandler;
import cn.taldazo.cssdk.event.faq.FAQDetailEvent;

class FeedbackCallback extends EventResponseHandler<BaseResponse, FAQDetailEvent> {
    final FeedbackManager owner;

    FeedbackCallback(FeedbackManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse resp, String raw) {
        System.out.print(resp);


    }


}
