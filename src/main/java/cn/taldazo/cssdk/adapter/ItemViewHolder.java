/*
 * Holder for the name, time, avatar, content and status views of one message row, tied to its
 * adapter.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
	final ChatMessageAdapter adapter;
	TextView nameView;

	TextView timeView;

	public ImageView avatar;

	TextView contentView;

	TextView statusView;


	ItemViewHolder(ChatMessageAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
