/*
 * Holder for the views of one chat message row, including its bubble, image, progress, duration
 * and play icon, kept together with the adapter that created it.
 */
package cn.taldazo.cssdk.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 聊天内容
 */
class ChatItemHolder
{
	final ChatMessageAdapter adapter;

	public TextView nameView;

	public TextView timeView;

	public Button actionButton;

	public LinearLayout contentLayout;

	public LinearLayout bubbleLayout;

	public LinearLayout imageLayout;

	public TextView sizeView;

	public ImageView imageView;

	public ProgressBar progressBar;

	public TextView durationView;

	public ImageView playIcon;

	public TextView titleView;

	public ProgressBar loadingBar;


	ChatItemHolder(ChatMessageAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
