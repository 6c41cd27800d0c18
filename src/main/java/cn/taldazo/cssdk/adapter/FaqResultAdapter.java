/*
 * Displays FAQ search results as rows of question text, using the same row layout and text id as
 * FaqListAdapter; tapping a row starts the FAQ detail screen with the result's id through
 * ResultClickListener. Inflated rows are reused, their text view kept in a ResultViewHolder tag.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.api.faq.FAQResultResponse;
import cn.taldazo.cssdk.customer.TaldaZo;

import java.util.ArrayList;
import java.util.List;

public class FaqResultAdapter extends BaseAdapter {
	// 上下文
	Activity activity;

	// 数据
	private List<FAQResultResponse> results = new ArrayList<FAQResultResponse>();

	public FaqResultAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取搜索结果
	 */
	public FAQResultResponse getResult(int index) {
		return results.get(index);
	}

	/**
	 * Holds the caller's list directly; getCount and getView read it live, so notifyDataSetChanged
	 * is needed after a swap.
	 */
	public void setResults(List<FAQResultResponse> results) {
		this.results = results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return getResult(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FAQResultResponse result = getResult(position);
		ResultViewHolder holder = null;
		if (convertView == null) {
			int layout = activity.getResources().getIdentifier("taldazo_item_faq_content", "layout",
					TaldaZo.getAppName());
			convertView = LinearLayout.inflate(activity, layout, null);
			holder = new ResultViewHolder(this);
			int textViewContent = activity.getResources().getIdentifier("taldazo_textview_faq_item_content", "id",
					TaldaZo.getAppName());
			holder.question = (TextView) convertView.findViewById(textViewContent);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		holder.question.setText(result.question);
		// The click listener is replaced on each bind so a reused row points at the result it now
		// displays.
		convertView.setOnClickListener(new ResultClickListener(this, result));
		return convertView;
	}
}
