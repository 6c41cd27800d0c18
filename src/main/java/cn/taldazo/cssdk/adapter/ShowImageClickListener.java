/*
 * Click handler that opens an image popup for a URL instead of a bitmap, anchored at the captured
 * view, after closing any popup already open.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.utils.ImagePopupUtils;

class ShowImageClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final String url;
	final View view;


	ShowImageClickListener(ChatMessageAdapter adapter, String url, View view)
	{
		super();
		this.adapter = adapter;
		this.url = url;
		this.view = view;
	}


	@Override
	public void onClick(View v)
	{
		ImagePopupUtils.dismissPopup();
		ImagePopupUtils.showPopup(adapter.context, null, url, view);
	}
}
