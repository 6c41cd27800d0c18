package com.beltarix.android.event.push;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

/**
 * 推送消息
 */
public class PushEvent extends ApiEvent {
	/**
	 * 自定义类，用于构造消息事件
	 * @param code : 返回码
	 * @param message : 消息内容
	 */
	public PushEvent(int code, String message)
	{
		super(code, message);
	}
	
	/**
	 * Same as the two-argument form, but also hands the activity to ApiEvent.
	 */
	public PushEvent(int code, String message, Activity activity)
	{
		super(code, message, activity);
	}
}
