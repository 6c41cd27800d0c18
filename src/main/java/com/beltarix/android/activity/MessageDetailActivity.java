/*
 * Fills three text views from the sender name, creation time and content extras of the starting
 * intent, and closes on a title click.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.util.TitleBar;

/**
 * Shows one plain message: its sender, its time and its content, as the message list passes them.
 */
public class MessageDetailActivity extends BaseBeltaRixActivity {

    private void initViews() {
        // The activity itself is the click listener, so its onClick decides what title clicks do.
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(R.string.titme_message_detail));
        // The starter must put the extras under exactly these keys: fromName, createTime and
        // content.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.message_detail_from)).setText(intent.getStringExtra("fromName"));
        ((TextView) findViewById(R.id.message_detail_time)).setText(intent.getStringExtra("createTime"));
        ((TextView) findViewById(R.id.message_detail_content)).setText(intent.getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a click on the view with id title_layout closes the screen; other ids are
            // ignored.
            case R.id.title_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, which looks up views by id.
        setContentView(R.layout.activity_message_detail);
        initViews();
    }
}
