/*
 * Starts the FAQ detail screen for a tapped search result, passing its id under the "id" extra and
 * using the adapter's activity both as context and to launch.
 */
package cn.taldazo.cssdk.adapter;

import android.content.Intent;
import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoFAQDetailActivity;
import cn.taldazo.cssdk.api.faq.FAQResultResponse;

class ResultClickListener implements View.OnClickListener {
	final FaqResultAdapter adapter;
	final FAQResultResponse response;

	ResultClickListener(FaqResultAdapter adapter, FAQResultResponse response) {
		this.adapter = adapter;
		this.response = response;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("id", response.id);
		intent.setClass(adapter.activity, TaldaZoFAQDetailActivity.class);
		adapter.activity.startActivity(intent);
	}
}
