/*
 * Shows a list of IOU records. Each row is an iou_list_item_01 view whose six text views are kept
 * in an IouHolder tag. They are filled from the IOUItem at that position: creation date,
 * counterpart name and role label chosen by listType, amount, due date, status text, and a colour
 * picked from the status code. Tapping a row opens that item's detail through IouClickListener.
 * Items are read from the response object that getIouItemListResponse hands out.
 */
package com.beltarix.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.api.iou.IOUItemListResponse;
import com.beltarix.android.model.IOUItem;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.util.DateUtil;

public class IouListAdapter extends BaseListAdapter {


    /**
     * A value of 2 shows the lender side. Any other value, including the default 0, shows the
     * borrower side.
     */
    private int listType;
    private IOUItemListResponse iouItemListResponse = new IOUItemListResponse();


    public IouListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Returns the adapter's own object, so changes made through it reach getCount and getView.
     */
    public IOUItemListResponse getIouItemListResponse() {
        return iouItemListResponse;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public IOUItem getIouItem(int position) {
        return iouItemListResponse.iouItems.get(position);
    }

    @Override
    public int getCount() {

        return iouItemListResponse.iouItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getIouItem(position);
    }

    @Override
    public long getItemId(int position) {
        return iouItemListResponse.iouItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IOUItem item = getIouItem(position);
        IouHolder iouHolder = null;
        // A recycled row is reused along with its tagged holder. Only a fresh row is inflated and
        // has its views looked up.
        if (convertView == null) {
            convertView = LinearLayout.inflate(activity, R.layout.iou_list_item_01, null);
            iouHolder = new IouHolder(this);
            iouHolder.dateText = (TextView) convertView.findViewById(R.id.iou_list_item_date);
            iouHolder.nameText = (TextView) convertView.findViewById(R.id.iou_list_item_name);
            iouHolder.amountText = (TextView) convertView.findViewById(R.id.iou_list_item_amount);
            iouHolder.dueDateText = (TextView) convertView.findViewById(R.id.iou_list_item_duedate);
            iouHolder.statusText = (TextView) convertView.findViewById(R.id.iou_list_item_status);
            iouHolder.roleText = (TextView) convertView.findViewById(R.id.iou_list_item_role);
            convertView.setTag(iouHolder);
        } else {
            iouHolder = (IouHolder) convertView.getTag();
        }

        long createTime = item.getCreateTime();
        // A create time of zero shows no date.
        if (createTime != 0) {
            String dateStr = DateUtil.formatMillis(createTime, "yyyy年MM月dd日");
            iouHolder.dateText.setText(dateStr);
        } else {
            // Clears the date so a reused row does not keep the previous item's text.
            iouHolder.dateText.setText("");
        }


        // For example, listType 2 puts the lender label and lender name in the row, while listType
        // 1 gives the borrower label and borrower name.
        if (listType == 2) {
            iouHolder.roleText.setText("地主(出借人)");
            iouHolder.nameText.setText(item.getLenderName());
        } else {
            iouHolder.roleText.setText("农民(借款人)");
            iouHolder.nameText.setText(item.getBorrowerName());
        }
        // Concatenating with an empty string turns the amount into text in its default Java form.
        iouHolder.amountText.setText("" + item.getAmount());
        long dueDateTime = item.getDueDate();
        String dueDateStr = DateUtil.formatMillis(dueDateTime,
                "yyyy/MM/dd");

        iouHolder.dueDateText.setText(dueDateStr);

        item.getCreateBy();
        AccountManager.getUserInfo().getId();
        iouHolder.statusText.setText(item.getStatusStr());

        // Colour by status code: 800 is red, 810 or 820 is green, and anything else gets the
        // disabled colour. The colour is set on every call because a reused row keeps its last
        // colour.
        if (item.getStatus() == 800)
            iouHolder.statusText.setTextColor(activity.getResources().getColor(R.color.col_title_red));
        else if (item.getStatus() == 820 || item.getStatus() == 810)
            iouHolder.statusText.setTextColor(activity.getResources().getColor(R.color.col_new_title_green));
        else
            iouHolder.statusText.setTextColor(activity.getResources().getColor(R.color.colorDiabled));


        // A new listener on each bind ties the click to this position's item, not to the item the
        // reused view first showed.
        convertView.setOnClickListener(new IouClickListener(this, item));
        return convertView;
    }


}
