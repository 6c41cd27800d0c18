/*
 * Serializable container for a user's three lists of IOUDocument plus UserInfo, filled either by
 * the four-argument constructor or by the setters. The class-level Jackson annotation makes
 * deserialization skip JSON properties that have no matching property here, instead of failing.
 */
package com.beltarix.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetail implements Serializable
{
	private List<IOUDocument> idCardDocs;
	private List<IOUDocument> idCardBackDocs;
	private List<IOUDocument> idCardWithPicDocs;
	private UserInfo userInfo;
	/**
	 * A second UserInfo slot, separate from userInfo; the constructor never sets it, so it stays
	 * null until setUser runs.
	 */
	private UserInfo user;
	
	
	public List<IOUDocument> getIdCardBackDocs() {
		return idCardBackDocs;
	}
	public List<IOUDocument> getIdCardDocs() {
		return idCardDocs;
	}
	public List<IOUDocument> getIdCardWithPicDocs() {
		return idCardWithPicDocs;
	}
	public UserInfo getUser() {
		return user;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setIdCardBackDocs(List<IOUDocument> idCardBackDocs) {
		this.idCardBackDocs = idCardBackDocs;
	}
	public void setIdCardDocs(List<IOUDocument> idCardDocs) {
		this.idCardDocs = idCardDocs;
	}
	public void setIdCardWithPicDocs(List<IOUDocument> idCardWithPicDocs) {
		this.idCardWithPicDocs = idCardWithPicDocs;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	/**
	 * Stores the given list references as they are, without copying them; a null argument leaves
	 * the matching field null.
	 */
	public UserDetail(List<IOUDocument> idCardDocs, List<IOUDocument> idCardBackDocs, List<IOUDocument> idCardWithPicDocs, UserInfo userInfo) {
		this.idCardDocs = idCardDocs;
		this.idCardBackDocs = idCardBackDocs;
		this.idCardWithPicDocs = idCardWithPicDocs;
		this.userInfo = userInfo;
		
	}
	/**
	 * Leaves out user, so a value set only through setUser does not appear in the output.
	 */
	@Override
	public String toString() {
		return "UserDetail{" +
				"idCardDocs=" + idCardDocs +
				", idCardBackDocs=" + idCardBackDocs +
				", idCardWithPicDocs=" + idCardWithPicDocs +
				", userInfo=" + userInfo +
				'}';
	}
}
