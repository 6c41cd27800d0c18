/*
 * Holder for the title, time, content, detail, action button and container views of one
 * contact-style chat row, tied to its adapter.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactHolder
{
	final ChatMessageAdapter adapter;

	public TextView titleView;

	public TextView timeView;

	public TextView contentView;

	public TextView detailView;

	public Button actionButton;

	public LinearLayout container;


	ContactHolder(ChatMessageAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
