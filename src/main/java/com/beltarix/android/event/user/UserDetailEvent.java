package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;
import com.beltarix.android.model.UserInfo;

public class UserDetailEvent extends ApiEvent {

	/**
	 * Neither constructor sets this, so it stays null until a caller assigns it.
	 */
	public UserInfo userInfo;

	/**
	 * 自定义类，用于构造消息事件
	 * 
	 * @param id : 消息ID
	 * @param message : 消息内容
	 */
	public UserDetailEvent(int id, String message) {
		super(id, message);
	}
	
	public UserDetailEvent(int id, String message, Activity activity) {
		super(id, message, activity);
	}
}
