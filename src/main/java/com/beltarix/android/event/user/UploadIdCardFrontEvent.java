/*
 * Event type that adds no state of its own: both constructors forward the code, the message and
 * the optional Activity to ApiEvent.
 */
package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class UploadIdCardFrontEvent extends ApiEvent
{
	/**
	 * 自定义类，用于构造消息事件
	 * @param code : 返回码
	 * @param message : 消息内容
	 */
	public UploadIdCardFrontEvent(int code, String message) {
		super(code, message);
	}
	
	public UploadIdCardFrontEvent(int code, String message, Activity activity)
	{
		super(code, message, activity);
	}
}
