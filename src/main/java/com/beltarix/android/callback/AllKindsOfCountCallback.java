/*
 * Turns the reply to message/getAllKindsOfCount into an AllKindsOfCountEvent on the default
 * EventBus. The five count and max-id fields are copied into a new AllKindOfCount only when the
 * status is 0.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.message.AllKindsOfCountResponse;
import com.beltarix.android.event.message.AllKindsOfCountEvent;
import com.beltarix.android.model.AllKindOfCount;

import de.greenrobot.event.EventBus;

class AllKindsOfCountCallback extends ApiResponseHandler<AllKindsOfCountResponse, AllKindsOfCountEvent> {
    final MessageManager manager;
    AllKindsOfCountCallback(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(AllKindsOfCountResponse data, String responseRaw) {
        AllKindOfCount allKindOfCount = null;
        if(data.getStatus() == 0) {
            allKindOfCount = new AllKindOfCount();
            allKindOfCount.borrowerTodoIouCnt = data.borrowerTodoIouCnt;
            allKindOfCount.lenderTodoIouCnt = data.lenderTodoIouCnt ;
            allKindOfCount.maxBorrowerIouId = data.maxBorrowerIouId ;
            allKindOfCount.maxMsgInfoId = data.maxMsgInfoId ;
            allKindOfCount.maxLenderIouId = data.maxLenderIouId ;
        }
        // The event is posted for every status, with allKindOfCount left null on failure, so
        // subscribers must check it. Nothing is saved to MessageManager's store here.
        AllKindsOfCountEvent event = new AllKindsOfCountEvent(data.getStatus(), data.getMessage());
        event.allKindOfCount = allKindOfCount;
       EventBus.getDefault().post(event);
    }
}
