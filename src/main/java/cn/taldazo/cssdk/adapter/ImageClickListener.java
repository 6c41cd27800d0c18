/*
 * Click handler that opens an image popup with the row model's bitmap, anchored at the captured
 * view.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.utils.ImagePopupUtils;

class ImageClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChatModel model;
	final View view;


	ImageClickListener(ChatMessageAdapter adapter, ChatModel model, View view)
	{
		super();
		this.adapter = adapter;
		this.model = model;
		this.view = view;
	}


	@Override
	public void onClick(View v)
	{
		// Closes any popup already open, so only one image popup is shown at a time.
		ImagePopupUtils.dismissPopup();
		ImagePopupUtils.showPopup(adapter.context, model.bitmap, null, view);
	}
}
