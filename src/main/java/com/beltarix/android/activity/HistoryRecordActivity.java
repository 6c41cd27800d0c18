/*
 * Shows the operation log of one IOU record in a list. onCreate reads the record id, the user's
 * identity, the creator code and the other party's name from the intent, builds the list and
 * header, and registers with EventBus. onPostCreate shows a progress dialog and asks IouManager
 * for the logs. The answer arrives as a HistoryListEvent on the main thread, which either forces a
 * new login for an invalid-user code or hands the response to the adapter.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.adapter.HistoryAdapter;
import com.beltarix.android.api.iou.HistoryListResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.HistoryListEvent;
import com.beltarix.android.pulltorefresh.PullRefreshListener;
import com.beltarix.android.pulltorefresh.PullToRefreshBase;
import com.beltarix.android.pulltorefresh.PullToRefreshListView;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 历史记录列表页
 * 
 */
public class HistoryRecordActivity extends BaseBeltaRixActivity implements PullRefreshListener {

	private HistoryAdapter adapter;
	private PullToRefreshListView listView;
	/**
	 * These four come from intent extras; numbers default to 0 and otherName to null when missing.
	 */
	private long recordId;
	private int identity;
	private int createBy;
	private String otherName;

	private void initViews() {
		TitleBar titleBar = new TitleBar(this, this);
		titleBar.setTitle(getResources().getString(R.string.iou_operation_history));
		TextView create = (TextView) findViewById(R.id.record_created);
		adapter = new HistoryAdapter(this);
		listView = (PullToRefreshListView) findViewById(R.id.record_refresh_list);
		// Pull-down and pull-up loading are both turned off, so the list is filled from the single
		// request in onPostCreate.
		listView.setPullLoadEnabled(false);
		listView.setOnRefreshListener(this);
		listView.setPullRefreshEnabled(false);
		ListView lv = listView.getRefreshableView();
		// Selector, scrollbar, background, fading edge, cache colour hint and dividers are all
		// cleared so rows show only their own look.
		lv.setSelector(android.R.color.transparent);
		lv.setVerticalScrollBarEnabled(false);
		lv.setAdapter(adapter);
		lv.setBackgroundResource(0);
		lv.setFadingEdgeLength(0);
		lv.setCacheColorHint(0);
		lv.setDividerHeight(0);

		// The header comes from identity and createBy together: identity 1, createBy 2, otherName
		// "A" gives "A向我借钱的日志". Any pair other than 1 or 2 for each leaves the layout's own text.
		if (identity == 1 ) {
			if (createBy == 2) {
				create.setText(otherName + "向我借钱的日志");
			} else if (createBy == 1) {
				create.setText("我借钱给" + otherName + "的日志");
			}
		} else if (identity == 2) {
			if (createBy == 2) {
				create.setText("我向" + otherName + "借钱的日志");
			} else if (createBy == 1) {
				create.setText(otherName + "借钱给我的日志");
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void finish() {
		// Every exit through finish, the back image included, reports RESULT_CANCELED to the
		// caller.
		setResult(RESULT_CANCELED);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleBar_back_img:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		recordId = intent.getLongExtra("id", 0);
		identity = intent.getIntExtra("identity", 0);
		createBy = intent.getIntExtra("createby", 0);
		otherName = intent.getStringExtra("othername");

		setContentView(R.layout.iou_record_history);

		initViews();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(HistoryListEvent event){
		// The progress dialog opened in onPostCreate is closed before either branch runs.
		dismissProgress();
		// 用户失效相关的错误码，需重新登录
		if (event.code == -126 ||
				-125 == event.code ||
				-126 == event.code ||
				-130 == event.code) {
			ToastUtil.showToast(this, "当前用户已失效，请重新登录");
			// Saved user info is cleared before login opens with isForced; SINGLE_TOP reuses a
			// login activity already on top instead of stacking another.
			AccountManager.saveUserInfo(null);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isForced", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else {
			// For any other code the response goes to the adapter as is, and the list is redrawn.
			HistoryListResponse response = event.historyListResponse;
			adapter.setHistoryResponse(response);
			adapter.notifyDataSetChanged();
		}
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		//获取历史记录
		showProgressDialog(null);
		IouManager.getInstance().listLogs(recordId);
	}
}
