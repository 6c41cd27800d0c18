/*
 * Serializable message record with public sender and receiver ids and names, a type, an isRead
 * flag, a title, content and timestamps. toString prints every field except isRead and puts the
 * string fields in quotes.
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class MessageData implements Serializable
{
public long id;
public long fromId;
public long toId;
public String fromName;
public String toName;
public int type;
public int isRead;
public String title;
public String content;
public long createTime;
public long updateTime;

@Override
public String toString() {
	return "MessageData{" +
			"id=" + id +
			", fromId=" + fromId +
			", toId=" + toId +
			", type=" + type +
			", title='" + title + '\'' +
			", content='" + content + '\'' +
			", fromName='" + fromName + '\'' +
			", toName='" + toName + '\'' +
			", createTime=" + createTime +
			", updateTime=" + updateTime +
			'}';
}
}
