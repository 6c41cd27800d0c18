/*
 * Click handler that opens TaldaZoChatActivity with the intent it was given, adding chatUrl under
 * the key "url" when it is not null.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.taldazo.cssdk.model.ChatURLModel;

class LaunchChatClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final ChatURLModel chatUrl;
	private final Intent intent;
	LaunchChatClickListener(TaldaZoContactUsActivity activity, ChatURLModel chatUrl, Intent intent) {
		super();
		this.activity = activity;
		this.chatUrl = chatUrl;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// With a null chatUrl the bundle stays empty, so no "url" extra is added by this click.
		if(chatUrl != null) {
			bundle.putSerializable("url", chatUrl);
		}
		// The same intent object is used on every click, and putExtras merges the bundle into any
		// extras it already holds.
		intent.putExtras(bundle);
		intent.setClass(activity, TaldaZoChatActivity.class);
		activity.startActivity(intent);
	}
}
