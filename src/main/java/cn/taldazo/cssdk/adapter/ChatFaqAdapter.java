/*
 * Feeds a list view with the FAQ questions shown inside a chat reply: each row shows one question,
 * and tapping it hands that FAQ to ChatFaqClickListener, which posts it into the chat list owned
 * by the linked ChatMessageAdapter. Row views are inflated once and reused through a
 * ChatFaqViewHolder stored as the view's tag. setChatAdapter has to be called before any row is
 * tapped, since the click path reads that field.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.model.FAQModel;

import java.util.ArrayList;
import java.util.List;

public class ChatFaqAdapter extends BaseAdapter {
	// 上下文
	private Activity activity;

	// 数据
	private List<FAQModel> faqs = new ArrayList<FAQModel>();

	/**
	 * Chat adapter whose list a tapped question is appended to; read directly by
	 * ChatFaqClickListener.
	 */
	ChatMessageAdapter chatAdapter;

	public ChatFaqAdapter(Activity context) {
		this.activity = context;
	}

	/**
	 * 获取faq
	 */
	public FAQModel getFaq(int index) {
		return faqs.get(index);
	}

	public void setChatAdapter(ChatMessageAdapter chatAdapter) {
		this.chatAdapter = chatAdapter;
	}

	/**
	 * Keeps the given list itself and does not refresh the view, so notifyDataSetChanged is needed
	 * after a swap.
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
		ChatFaqViewHolder holder = null;
		if (convertView == null) {
			int layout = activity.getResources().getIdentifier("taldazo_chat_item_auto_faq_receive_content",
					"layout", TaldaZo.getAppName());
			convertView = LinearLayout.inflate(activity, layout, null);
			holder = new ChatFaqViewHolder(this);
			int linearFaqContent = activity.getResources().getIdentifier(
					"taldazo_linearlayout_chat_item_faq_receive_content", "id", TaldaZo.getAppName());
			holder.content = (LinearLayout) convertView.findViewById(linearFaqContent);
			int textViewContent = activity.getResources().getIdentifier("taldazo_textview_faq_item_content", "id",
					TaldaZo.getAppName());
			holder.question = (TextView) convertView.findViewById(textViewContent);
			int viewDivider = activity.getResources().getIdentifier("taldazo_view_chat_item_auto_faq_receive_content", "id",
					TaldaZo.getAppName());
			holder.divider = convertView.findViewById(viewDivider);
			convertView.setTag(holder);
		} else {
			holder = (ChatFaqViewHolder) convertView.getTag();
		}
		holder.question.setText(faq.question);
		// A new listener is bound on every call so a reused row always sends the question it now
		// shows.
		holder.content.setOnClickListener(new ChatFaqClickListener(this, faq));
		// Only the last row drops its divider: with four FAQs, position 3 equals getCount() - 1
		// and hides it while positions 0 to 2 show it, and the else branch restores it on reused
		// rows.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
