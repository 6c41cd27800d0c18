/*
 * On tap, calls ImagePopupUtils.dismissPopup and then showPopup with the activity, a null second
 * argument, the text and the view captured when the row was bound.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.utils.ImagePopupUtils;

class ShareClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String text;
	final View view;

	ShareClickListener(ChatMessageAdapter adapter, String text, View view) {
		this.adapter = adapter;
		this.text = text;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ImagePopupUtils.dismissPopup();
		ImagePopupUtils.showPopup(adapter.activity, null, text, view);
	}
}
