/*
 * Handles a tap on a message row. It first asks MessageManager for the message's details, then
 * opens a screen chosen by the message type, passing data from the message in intent extras. Type
 * 0 opens the message detail, 1 a web page, 2 an IOU detail, and 3 an identity screen picked by
 * the user's account status. Other types open nothing. Each screen is started for a result with
 * request code 0.
 */
package com.beltarix.android.adapter;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.R;
import com.beltarix.android.activity.AuthSep2Activity;
import com.beltarix.android.activity.IOUDetailActivity;
import com.beltarix.android.activity.IdentityDetailActivity;
import com.beltarix.android.activity.MessageDetailActivity;
import com.beltarix.android.activity.WebViewActivity;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.MessageManager;
import com.beltarix.android.model.MessageData;
import com.beltarix.android.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MessageData messageData;
    /**
     * Made once per listener, so repeated taps on the same row reuse it with its earlier extras.
     * Type 2 builds its own fresh intent instead.
     */
    Intent intent;

    MessageClickListener(MessageAdapter adapter, MessageData messageData) {
        this.adapter = adapter;
        this.messageData = messageData;
        intent = new Intent();
    }


    @Override
    public void onClick(View view) {
        int type = messageData.type;
        String fromName = messageData.fromName;
        String content = messageData.content;

        MessageManager messageManager = MessageManager.getInstance();
        // Sent on every tap, whatever the type, before any screen opens.
        messageManager.requestMessageDetail(messageData.id);
        if (type == 0) {
            intent.putExtra("fromId", messageData.fromId);
            intent.putExtra("fromName", fromName);
            intent.putExtra("content", content);
            // The time is passed as formatted text, not as milliseconds.
            intent.putExtra("createTime", DateUtil.formatMillis(messageData.createTime, "yyyy-MM-dd HH:mm"));
            intent.setClass(adapter.activity, MessageDetailActivity.class);
            adapter.activity.startActivityForResult(intent, 0);

        } else if (type == 1) {
            intent.putExtra("title", adapter.activity.getResources()
                    .getString(R.string.operateNotice));
            // For type 1, the content field is used directly as the page URL.
            intent.putExtra("url", content);
            intent.setClass(adapter.activity, WebViewActivity.class);
            adapter.activity.startActivityForResult(intent, 0);

        } else if (type == 2) {
            // Stays 0 if the content is not JSON or lacks iouId, and the detail screen still opens
            // with 0.
            long iouId = 0;

            try {
                JSONObject json = new JSONObject(content);
                iouId = json.getLong("iouId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A fresh local intent that shadows the field. With CLEAR_TOP, if IOUDetailActivity is
            // already in the task, the activities above it are closed first.
            Intent intent = new Intent();
            intent.putExtra("id", iouId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.setClass(adapter.activity, IOUDetailActivity.class);
            adapter.activity.startActivityForResult(intent, 0);
        } else if (type == 3) {
            // Account status 5 goes to AuthSep2Activity. Any other status goes to
            // IdentityDetailActivity.
            if (AccountManager.getUserInfo().getStatus() == 5) {
                intent.setClass(adapter.activity, AuthSep2Activity.class);
                adapter.activity.startActivityForResult(intent, 0);
            } else {
                intent.setClass(adapter.activity, IdentityDetailActivity.class);
                adapter.activity.startActivityForResult(intent, 0);
            }
        }
    }

}
