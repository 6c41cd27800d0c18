package com.beltarix.android.event.push;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

/**
 * 推送消息
 */
public class PushEvent extends ApiEvent {
	/**
	 * 自定义类，用于构造消息事件
	 * @param id : 消息ID
	 * @param message : 消息内容
	 */
	public PushEvent(int id, String message)
	{
		super(id, message);
	}
	
	/**
	 * Same as the two-argument form, but also hands the activity to ApiEvent.
	 */
	public PushEvent(int id, String message, Activity activity)
	{
		super(id, message, activity);
	}
}
