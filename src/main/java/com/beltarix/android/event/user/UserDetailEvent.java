/*
 * Event that forwards code, message and an optional Activity to ApiEvent, and also carries a
 * public UserInfo payload.
 */
package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;
import com.beltarix.android.model.UserInfo;

public class UserDetailEvent extends ApiEvent {

	/**
	 * Neither constructor sets this, so it stays null until the caller assigns it.
	 */
	public UserInfo userInfo;

	/**
	 * 自定义类，用于构造消息事件
	 * 
	 * @param code : 返回码
	 * @param message : 消息内容
	 */
	public UserDetailEvent(int code, String message) {
		super(code, message);
	}
	
	public UserDetailEvent(int code, String message, Activity activity) {
		super(code, message, activity);
	}
}
