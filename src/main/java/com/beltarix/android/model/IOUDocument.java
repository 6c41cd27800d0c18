/*
 * Serializable bean for one document attached to an IOU: its id, owner userId, docUrl, docType,
 * status and create and update times. IOUItem and UserDetail hold lists of these. When those
 * classes print their lists, the output embeds this class's toString for each element.
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class IOUDocument implements Serializable 
{
	private long id;
	private long userId;
	private String docUrl;
	private int docType;
	/**
	 * iouId is an int, unlike IOUItem's long id, so comparing the two widens this value to long.
	 */
	private int iouId;
	private int status;
	private long createTime;
	private long updateTime;
	
		public long getCreateTime() {
			return createTime;
		}
		public int getDocType() {
			return docType;
		}
		public String getDocUrl() {
			return docUrl;
		}
		public long getId() {
			return id;
		}
		public int getIouId() {
			return iouId;
		}
		public int getStatus() {
			return status;
		}
		public long getUpdateTime() {
			return updateTime;
		}
		public long getUserId() {
			return userId;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public void setDocType(int docType) {
			this.docType = docType;
		}
		public void setDocUrl(String docUrl) {
			this.docUrl = docUrl;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setIouId(int iouId) {
			this.iouId = iouId;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}
		public void setUserId(long userId) {
			this.userId = userId;
		}
		
		/**
		 * docUrl is wrapped in single quotes, so a null docUrl prints as 'null'; numeric fields
		 * print as raw numbers.
		 */
		@Override
	public String toString() {
		return "IOUDocument{" +
				"id=" + id +
				", userId=" + userId +
				", docUrl='" + docUrl + '\'' +
				", docType=" + docType +
				", iouId=" + iouId +
				", status=" + status +
				", createTime=" + createTime +
				", updateTime=" + updateTime +
				'}';
	}
}
