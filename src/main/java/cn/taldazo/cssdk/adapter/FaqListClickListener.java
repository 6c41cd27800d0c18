package cn.taldazo.cssdk.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.taldazo.cssdk.activity.TaldaZoFAQDetailActivity;
import cn.taldazo.cssdk.model.FAQModel;

class FaqListClickListener implements View.OnClickListener {
	final FaqListAdapter adapter;
	final FAQModel model;

	FaqListClickListener(FaqListAdapter adapter, FAQModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The list is stored as a Serializable, so the TaldaZoLink items must be serializable
		// for the intent to carry them.
		bundle.putSerializable("links", adapter.links);
		intent.putExtras(bundle);
		intent.putExtra("id", model.id);
		intent.setClass(adapter.activity, TaldaZoFAQDetailActivity.class);
		adapter.activity.startActivity(intent);
	}
}
