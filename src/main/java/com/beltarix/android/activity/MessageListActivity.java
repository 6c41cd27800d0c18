/*
 * Pages through the user's messages with MessageManager and EventBus: loadPage requests page
 * pageNo, and onEventMainThread appends the result to the adapter's list. The loading flag keeps
 * one request in flight, and hasMore stops paging after a short page. onScroll asks for the next
 * page when the last row comes into view, and reload clears the rows and starts again from page 0.
 * Three error codes clear the saved user and send the user to login.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.adapter.MessageAdapter;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.MessageManager;
import com.beltarix.android.event.message.MessageListEvent;
import com.beltarix.android.model.MessageData;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The message centre: the user's messages, newest first, one page at a time. The next page loads
 * when the list is scrolled to its end; a row opens its message by type (MessageClickListener).
 */
public class MessageListActivity extends BaseBeltaRixActivity implements AbsListView.OnScrollListener {

    private static final int PAGE_SIZE = 20;

    private MessageAdapter adapter;
    private TextView emptyText;
    /**
     * The next page to request; it moves on only after a successful page.
     */
    private int pageNo = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(R.string.title_message_notification));
        ListView listView = (ListView) findViewById(R.id.message_list);
        emptyText = (TextView) findViewById(R.id.message_list_empty);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    private void loadPage() {
        loading = true;
        // The response arrives later as a MessageListEvent on the main thread, not as a return
        // value.
        MessageManager.getInstance().requestMessages(pageNo, PAGE_SIZE, this);
    }

    /**
     * Starts again from the first page.
     */
    private void reload() {
        pageNo = 0;
        hasMore = true;
        // Clears the adapter's own list so the first page does not add to the old rows.
        adapter.getMessageListResponse().messageDatas.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        setContentView(R.layout.activity_message_list);
        initViews();
        // Registered before the first request so its response event is not missed.
        EventBus.getDefault().register(this);
        showProgressDialog(null);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A message opened from the list was marked read on the server, so the list is read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request and result codes are.
        reload();
    }

    public void onEventMainThread(MessageListEvent event) {
        // Every response, good or bad, ends the pending request and hides the progress dialog.
        dismissProgress();
        loading = false;
        if (event.code == 0 && event.getMessageListResPonse() != null) {
            List<MessageData> page = event.getMessageListResPonse().messageDatas;
            adapter.getMessageListResponse().messageDatas.addAll(page);
            // A full page of 20 means there may be more; a page of 7 ends paging. A last page of
            // exactly 20 costs one more request, which returns none.
            hasMore = page.size() == PAGE_SIZE;
            pageNo++;
            adapter.notifyDataSetChanged();
            // The empty text shows only after a successful load leaves the list without rows.
            emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (-125 == event.code || -126 == event.code || -130 == event.code) {
            ToastUtil.showToast(this, "当前用户已失效，请重新登录");
            AccountManager.saveUserInfo(null);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isForced", true);
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row is visible; totalItemCount > 0 keeps an empty list from paging,
        // since the first page comes from onCreate. A failed request leaves pageNo unchanged, so
        // the next scroll asks for the same page.
        if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
