/*
 * Turns a click on a card into a start of the web page screen, handing it the card's address and
 * title as the "url" and "title" extras.
 */
package cn.taldazo.cssdk.adapter;

import android.content.Intent;
import android.view.View;

import cn.taldazo.cssdk.activity.TaldazoWebViewActivity;

/**
 * Opens a card's page in the SDK's web page screen.
 */
class OpenPageClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String url;
	final String title;

	OpenPageClickListener(ChatMessageAdapter adapter, String url, String title) {
		this.adapter = adapter;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// The adapter's activity serves as the context that starts the new screen.
		Intent intent = new Intent(adapter.activity, TaldazoWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		adapter.activity.startActivity(intent);
	}
}
