/*
 * Plain holder for the time, header, body, footer, title, subtitle, action, avatar, arrow and
 * status views of one message row.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageHolder
{
	TextView timeView;
	LinearLayout headerLayout;
	ImageView iconView;
	LinearLayout bodyLayout;
	LinearLayout footerLayout;
	TextView titleView;
	TextView subtitleView;
	LinearLayout actionLayout;
	ImageView avatarView;
	TextView contentView;
	ImageView arrowView;
	TextView statusView;


	MessageHolder()
	{
		super();
	}
}
