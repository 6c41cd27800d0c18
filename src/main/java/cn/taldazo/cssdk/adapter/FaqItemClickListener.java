/*
 * Opens the FAQ detail screen for one question in a category row, passing only its id under "id";
 * unlike FaqListClickListener it adds no links bundle.
 */
package cn.taldazo.cssdk.adapter;

import android.content.Intent;
import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoFAQDetailActivity;
import cn.taldazo.cssdk.model.FAQModel;

class FaqItemClickListener implements View.OnClickListener {
	final FaqSortAdapter adapter;
	final FAQModel model;

	FaqItemClickListener(FaqSortAdapter adapter, FAQModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("id", model.id);
		intent.setClass(adapter.activity, TaldaZoFAQDetailActivity.class);
		adapter.activity.startActivity(intent);
	}
}
