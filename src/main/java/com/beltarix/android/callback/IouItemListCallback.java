package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.iou.IOUItemListResponse;
import com.beltarix.android.event.iou.IOUItemListEvent;
import com.beltarix.android.model.IOUItem;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 获取借条列表 的返回数据回调（{@link com.beltarix.android.callback.IouManager#requestPage(int, int, java.lang.String)}）
 */
class IouItemListCallback extends ApiResponseHandler<IOUItem, IOUItemListEvent> {
	final IouManager owner;

	IouItemListCallback(IouManager owner) {
		this.owner = owner;
	}

	/**
	 * Serves all six list paths; the event carries the path of the list that arrived. Status is
	 * always 0.
	 */
	@Override public void onListData(List<IOUItem> data, String responseBody) {
		IOUItemListEvent iouItemListEvent = new IOUItemListEvent(0, "");

		IOUItemListResponse iouItemListResponse = new IOUItemListResponse();
		iouItemListResponse.iouItems = data;
		iouItemListEvent.setIouItemListResponse(iouItemListResponse);
		iouItemListEvent.path = getRequestURI().getPath();

		EventBus.getDefault().post(iouItemListEvent);
	}
}
