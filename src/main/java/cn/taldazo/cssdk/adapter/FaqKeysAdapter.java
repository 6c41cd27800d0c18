/*
 * Lists search keyword suggestions, one text row per FAQKeysResponse; tapping a row sends its
 * queryContent to the SearchQueryCallback given at construction, through KeyClickListener. Rows
 * are inflated once and reused via a KeyViewHolder kept in the view tag.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.activity.SearchQueryCallback;
import cn.taldazo.cssdk.api.faq.FAQKeysResponse;
import cn.taldazo.cssdk.customer.TaldaZo;

import java.util.ArrayList;
import java.util.List;

public class FaqKeysAdapter extends BaseAdapter {
	// 关键字列表
	private List<FAQKeysResponse> keys = new ArrayList<FAQKeysResponse>();

	// 上下文
	private Activity activity;
	
	// 事件监听
	SearchQueryCallback callback;

	public FaqKeysAdapter(Activity activity, SearchQueryCallback callback) {
		this.callback = callback;
		this.activity = activity;
	}
	
	/**
	 * 获取key
	 */
	public FAQKeysResponse getKey(int index) {
		return keys.get(index);
	}

	/**
	 * Returns the live list, so changes made through it show on the next refresh.
	 */
	public List<FAQKeysResponse> getKeys() {
		return keys;
	}
	
	/**
	 * Replaces the list reference without notifying; notifyDataSetChanged is needed afterwards.
	 */
	public void setKeys(List<FAQKeysResponse> keys) {
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return getKey(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FAQKeysResponse key = getKey(position);
		KeyViewHolder holder = null;
		if (convertView == null) {
			int layout = activity.getResources().getIdentifier("taldazo_item_faq_no_sort", "layout",
					TaldaZo.getAppName());
			convertView = LinearLayout.inflate(activity, layout, null);
			holder = new KeyViewHolder(this);
			int textViewContent = activity.getResources().getIdentifier(
					"taldazo_textview_faq_no_sort_content", "id", TaldaZo.getAppName());
			holder.content = (TextView) convertView.findViewById(textViewContent);
			convertView.setTag(holder);
		} else {
			holder = (KeyViewHolder) convertView.getTag();
		}
		holder.content.setText(key.queryContent);
		// The listener goes on the whole row and is rebuilt on every bind, so a reused view
		// queries the keyword it now shows.
		convertView.setOnClickListener(new KeyClickListener(this, key));
		return convertView;
	}
}
