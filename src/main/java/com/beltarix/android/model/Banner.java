/*
 * Serializable plain record of one banner: public fields for id, picUrl, content, three int codes
 * and two timestamps.
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class Banner implements Serializable
{
	public long id;
	public String picUrl;
	public String content;
	public int type;
	public int status;
	public int statusByRole;
	public long createTime;
	public long updateTime;
}
