/*
 * Hands the tapped keyword's queryContent to the adapter's SearchQueryCallback through onQuery.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;

import cn.taldazo.cssdk.api.faq.FAQKeysResponse;

class KeyClickListener implements View.OnClickListener {
	final FaqKeysAdapter adapter;
	final FAQKeysResponse key;

	KeyClickListener(FaqKeysAdapter adapter, FAQKeysResponse key) {
		this.adapter = adapter;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onQuery(key.queryContent);
	}
}
