/*
 * Serializable plain record of one log entry, tied to an iouId and a userId, with its timestamps.
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class HistoryItem implements Serializable
{
	public long id;
	public long iouId;
	public long userId;
	
	public String opLog;

	public int logType;   
	
    public long createTime;
    public long updateTime;
}
