/*
 * Shows a plain list of FAQ questions; tapping a row opens the FAQ detail screen through
 * FaqListClickListener, which sends the question's id together with the links held here. Rows use
 * the taldazo_item_faq_content layout and cache their text view in a FaqListHolder tag. Links are
 * read at tap time, so whatever setLinks last stored, possibly null, is what is sent.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.model.FAQModel;

import java.util.ArrayList;
import java.util.List;

public class FaqListAdapter extends BaseAdapter {
	private List<FAQModel> faqs = new ArrayList<FAQModel>();

	/**
	 * Passed to the detail screen on click; the page that builds the adapter hands its links on.
	 */
	ArrayList<TaldaZoLink> links;

	Activity activity;

	public FaqListAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取faq
	 */
	public FAQModel getFaq(int index) {
		return faqs.get(index);
	}

	public void setLinks(ArrayList<TaldaZoLink> links) {
		this.links = links;
	}

	/**
	 * Stores the list reference as given; getCount and getView read it live, so a refresh is
	 * needed after swapping it.
	 */
	public void setFaqs(List<FAQModel> faqs) {
		this.faqs = faqs;
	}

	@Override
	public int getCount() {
		return faqs.size();
	}

	@Override
	public Object getItem(int position) {
		return getFaq(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FAQModel faq = getFaq(position);
		FaqListHolder holder = null;
		if (convertView == null) {
			int layout = activity.getResources().getIdentifier("taldazo_item_faq_content", "layout",
					TaldaZo.getAppName());
			convertView = LinearLayout.inflate(activity, layout, null);
			holder = new FaqListHolder(this);
			int textViewContent = activity.getResources().getIdentifier("taldazo_textview_faq_item_content", "id",
					TaldaZo.getAppName());
			holder.question = (TextView) convertView.findViewById(textViewContent);
			convertView.setTag(holder);
		} else {
			holder = (FaqListHolder) convertView.getTag();
		}
		holder.question.setText(faq.question);
		// Rebuilt per bind so a recycled row opens the FAQ it currently shows.
		convertView.setOnClickListener(new FaqListClickListener(this, faq));
		return convertView;
	}
}
