/*
 * Shows message rows. getView reuses or inflates message_item and fills the title, date and unread
 * icon from the MessageData at that position. It toggles the separators by whether the row is last
 * and attaches a MessageClickListener for that message. All data comes from the response returned
 * by getMessageListResponse.
 */
package com.beltarix.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.api.message.MessageListResPonse;
import com.beltarix.android.model.MessageData;
import com.beltarix.android.util.DateUtil;

public class MessageAdapter extends BaseListAdapter {

    private MessageListResPonse messageListResponse = new MessageListResPonse();


    public MessageAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Returns the adapter's own object, so changes made through it reach getCount and getView.
     */
    public MessageListResPonse getMessageListResponse() {
        return messageListResponse;
    }

    public MessageData getMessageData(int position) {
        return messageListResponse.messageDatas.get(position);
    }

    @Override
    public int getCount() {
        // Returns 0 when the response or its list is null, so the list draws no rows.
        return messageListResponse != null && messageListResponse.messageDatas != null ? messageListResponse.messageDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return getMessageData(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs come from each message's id field rather than from its position.
        return messageListResponse.messageDatas.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageData data = getMessageData(position);
        MessageHolder holder = null;
        // Only a fresh row is inflated and has its views looked up. A recycled row brings its
        // holder in its tag.
        if (convertView == null) {
            convertView = LinearLayout.inflate(activity, R.layout.message_item, null);
            holder = new MessageHolder(this);
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.message_item_unread_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.message_item_container);
            holder.titleText = (TextView) convertView.findViewById(R.id.message_item_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.message_item_date);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        // The last row shows the long separator instead of the short one, fresh or reused.
        boolean last = position == getCount() - 1;
        convertView.findViewById(R.id.message_item_separate_short).setVisibility(last ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.message_item_separate_long).setVisibility(last ? View.VISIBLE : View.GONE);


        holder.titleText.setText(data.title);
        holder.dateText.setText(DateUtil.formatMillis(data.createTime, "yyyy-MM-dd"));
        // isRead 0 shows the unread icon, and 1 hides it but keeps its space. Any other value
        // leaves the icon's visibility unchanged.
        if (data.isRead == 0) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else if (data.isRead == 1) {
            holder.unreadIcon.setVisibility(View.INVISIBLE);
        }

        // A new listener on each bind ties the click to this position's message.
        convertView.setOnClickListener(new MessageClickListener(this, data));
        return convertView;
    }

}
