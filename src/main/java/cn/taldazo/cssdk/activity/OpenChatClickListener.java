/*
 * Click handler that starts TaldaZoChatActivity from the supplied intent, putting chatUrl in as
 * the serializable "url" extra when present.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.taldazo.cssdk.model.ChatURLModel;

class OpenChatClickListener implements View.OnClickListener {
	private final TaldaZoContactUsActivity activity;
	private final ChatURLModel chatUrl;
	private final Intent intent;
	OpenChatClickListener(TaldaZoContactUsActivity activity, ChatURLModel chatUrl, Intent intent) {
		super();
		this.activity = activity;
		this.chatUrl = chatUrl;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// A null chatUrl leaves the bundle empty, so nothing is added under "url".
		if(chatUrl != null) {
			bundle.putSerializable("url", chatUrl);
		}
		// putExtras merges into the intent's existing extras, and this intent object is kept
		// across clicks.
		intent.putExtras(bundle);
		intent.setClass(activity, TaldaZoChatActivity.class);
		activity.startActivity(intent);
	}
}
