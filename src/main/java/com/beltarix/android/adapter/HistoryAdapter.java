/*
 * Shows an operation-history list. getView picks one of three row layouts by position (first, last
 * or middle) and wraps the row's two text views in a HistoryHolder stored as the view's tag. It
 * then fills them with the item's log text and formatted creation time. Data comes from a
 * HistoryListResponse set through setHistoryResponse, and every count, item and ID lookup reads
 * its historyItems list.
 */
package com.beltarix.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.api.iou.HistoryListResponse;
import com.beltarix.android.model.HistoryItem;
import com.beltarix.android.util.DateUtil;

import java.util.HashMap;

public class HistoryAdapter extends BaseListAdapter {

    private HashMap<String, View> viewCache = new HashMap<String, View>();
    /**
     * Starts with a freshly constructed response until setHistoryResponse swaps in another.
     */
    private HistoryListResponse historyResponse = new HistoryListResponse();

    public HistoryAdapter(Activity activity) {
        super(activity);
    }

    public HistoryItem getHistoryItem(int position) {
        return historyResponse.historyItems.get(position);
    }

    public void setHistoryResponse(HistoryListResponse response)
    {
        // Keeps the caller's object itself, and getCount, getItem and getView read it on each
        // call, so a null response makes them fail.
        this.historyResponse = response;
    }
    @Override
    public int getCount() {
        return historyResponse.historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistoryItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs come from each item's id field rather than from its position.
        return historyResponse.historyItems.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        long key =  getItemId(position);
        View historyView;
        HistoryItem historyItem = getHistoryItem(position);

        HistoryHolder holder;
        if((historyView = viewCache.get(key)) == null)
        {

            // Layout by position: with 3 items, position 0 gets the first layout, 2 the last and 1
            // the middle one. With 1 item, position 0 matches this first branch, not the last-row
            // one.
            if(position == 0)
            {
                historyView = LinearLayout.inflate(activity, R.layout.history_item_first, null);
                holder = new HistoryHolder(this);
                holder.logText = (TextView)historyView.findViewById(R.id.history_log_first);
                holder.timeText = (TextView)historyView.findViewById(R.id.history_log_first_time);

                // A single row has nothing after it, so its right-side image is hidden while
                // keeping its space.
                if(getCount() == 1)
                {
                    historyView.findViewById(R.id.iou_history_first_right_img).setVisibility(View.INVISIBLE);
                }
                historyView.setTag(holder);

            } else if( (position == getCount() -1) && (getCount() !=  0)) //最后一项
            {
                historyView = LinearLayout.inflate(activity, R.layout.history_item_last, null);
                holder = new HistoryHolder(this);
                holder.logText = (TextView)historyView.findViewById(R.id.history_log_last);
                holder.timeText = (TextView)historyView.findViewById(R.id.history_log_last_time);
                historyView.setTag(holder);
            } else {
                historyView = LinearLayout.inflate(activity, R.layout.history_item, null);
                holder = new HistoryHolder(this);
                holder.logText = (TextView)historyView.findViewById(R.id.history_log);
                holder.timeText = (TextView)historyView.findViewById(R.id.history_log_time);
                historyView.setTag(holder);
            }
        } else {
            // A found view already carries its holder as its tag, so the view lookups are not
            // repeated.
            holder = (HistoryHolder)historyView.getTag();
        }
        // Text and time are set on every call, so the row shows the item at its current position.
        holder.logText.setText(historyItem.opLog);
        long logTimeMills = historyItem.createTime;
        // The pattern has two spaces between the date and the time, kept as written.
        String logTime = DateUtil.formatMillis(logTimeMills, "yyyy-MM-dd  HH:mm");
        holder.timeText.setText(logTime);

        return historyView;
    }

}
