/*
 * Receives an IOU's history through onListData as a list of HistoryItem, not through onData. It
 * wraps the list in a HistoryListResponse and posts it inside a HistoryListEvent on the default
 * EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.HistoryListResponse;
import com.beltarix.android.event.iou.HistoryListEvent;
import com.beltarix.android.model.HistoryItem;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 借条历史 的返回数据回调（{@link com.beltarix.android.callback.IouManager#listLogs(long)}）
 */
class HistoryListCallback extends ApiResponseHandler<HistoryItem, HistoryListEvent> {
	final IouManager owner;

	HistoryListCallback(IouManager iouManager) {
		this.owner = iouManager;
	}

	@Override public void onListData(List<HistoryItem> data, String responseBody) {
		// Status 0 and an empty message are set here whatever the server sent; this path reads no
		// server status.
		HistoryListEvent historyListEvent = new HistoryListEvent(0, "");

		HistoryListResponse historyListResponse = new HistoryListResponse();
		// The list is handed on by reference, so subscribers see the same list object this handler
		// received.
		historyListResponse.historyItems = data;
		historyListEvent.historyListResponse = historyListResponse;

		EventBus.getDefault().post(historyListEvent);
	}
}
