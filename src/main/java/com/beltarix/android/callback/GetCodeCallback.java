/*
 * Relays the reply to a request for an SMS verification code as a GetCodeEvent on the default
 * EventBus.
 */
package com.beltarix.android.callback;

import com.beltarix.android.api.ApiResponseHandler;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.event.account.GetCodeEvent;

import de.greenrobot.event.EventBus;

/**
 * 获取短信验证码 的返回数据回调
 */
class GetCodeCallback extends ApiResponseHandler<BaseResponse, GetCodeEvent> {
	final AccountManager owner;

	GetCodeCallback(AccountManager owner) {
		this.owner = owner;
	}

	@Override public void onData(BaseResponse data, String responseBody) {
		// Only status and message travel; the code itself is not part of this response handling.
		final GetCodeEvent getCodeEvent = new GetCodeEvent(data.getStatus(), data.getMessage());
		EventBus.getDefault().post(getCodeEvent);
	}
}
