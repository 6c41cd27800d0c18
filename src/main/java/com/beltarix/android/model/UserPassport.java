/*
 * Serializable bean holding a userId, a ticket, a userSecretKey and a createTime, each read and
 * written through plain getters and setters with no checks.
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class UserPassport implements Serializable{
	private long createTime;
	private String ticket;
	/**
	 * userId is an int here, while IOUDocument and HistoryItem hold user ids as long.
	 */
	private int userId;
	private String userSecretKey;
	
	public long getCreateTime() {
		return createTime;
	}
	public String getTicket() {
		return ticket;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserSecretKey() {
		return userSecretKey;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserSecretKey(String userSecretKey) {
		this.userSecretKey = userSecretKey;
	}
	
}
