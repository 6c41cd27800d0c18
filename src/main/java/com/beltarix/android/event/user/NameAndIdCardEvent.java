/*
 * Event type that carries a result code and a message, plus an optional Activity, and hands all of
 * them unchanged to ApiEvent's constructors.
 */
package com.beltarix.android.event.user;

import android.app.Activity;

import com.beltarix.android.event.ApiEvent;

public class NameAndIdCardEvent extends ApiEvent {

	/**
	 * 自定义类，用于构造消息事件
	 * @param code : 返回码
	 * @param message : 消息内容
	 */
	public NameAndIdCardEvent(int code, String message) {
		super(code, message);
	}
	
	public NameAndIdCardEvent(int code, String message, Activity activity) {
		super(code, message, activity);
	}
}
