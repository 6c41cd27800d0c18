package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

/**
 * Adds no fields; both constructors only forward their arguments to ApiEvent.
 */
public class NameAndIdCardEvent extends ApiEvent {

	/**
	 * 自定义类，用于构造消息事件
	 * @param id : 消息ID
	 * @param message : 消息内容
	 */
	public NameAndIdCardEvent(int id, String message) {
		super(id, message);
	}
	
	public NameAndIdCardEvent(int id, String message, Activity activity) {
		super(id, message, activity);
	}
}
