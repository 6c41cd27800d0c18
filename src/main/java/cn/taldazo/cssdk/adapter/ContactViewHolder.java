/*
 * Holder for the icon, title, hint and container views of one contact-us row, tied to its adapter.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 联系我们
 */
class ContactViewHolder
{
	final ContactAdapter adapter;

	public ImageView iconView;

	public TextView titleView;

	public TextView contentView;

	public LinearLayout container;


	ContactViewHolder(ContactAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
