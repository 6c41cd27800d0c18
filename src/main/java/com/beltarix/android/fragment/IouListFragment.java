/*
 * Shows one paged IOU list, lender or borrower by listType and one category by categoryIndex.
 * Pull-down restarts the list and pull-up loads the next page. Requests go through IouManager, and
 * replies arrive as IOUItemListEvent on the main thread. The gesture handlers set page, reachedEnd
 * and replaceData before each request, and the event handler reads them to append, replace, show
 * the empty view or mark the end. setActivity must be called before any request, because the
 * loading dialog is built on that activity.
 */
package com.beltarix.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltarix.android.LoadingDialog;
import com.beltarix.android.R;
import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.adapter.IouListAdapter;
import com.beltarix.android.api.iou.IOUItemListResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.IOUItemListEvent;
import com.beltarix.android.pulltorefresh.PullRefreshListener;
import com.beltarix.android.pulltorefresh.PullToRefreshBase;
import com.beltarix.android.pulltorefresh.PullToRefreshListView;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class IouListFragment extends BaseFragment implements PullRefreshListener{

    private IouListAdapter adapter = new IouListAdapter(getActivity());
    /**
     * Zero-based page index sent with each request, 20 items per page.
     */
    private int page = 0;
    private int pageSize = 20;
    
    private LoadingDialog loadingDialog = null;
    
    private Activity activity;
    /**
     * Set once a later page comes back empty. It blocks further pull-up requests until a reload or
     * pull-down clears it.
     */
    private boolean reachedEnd = false;
    /**   1 为债权人列表
     *    其他为债务人列表
     */
    private int listType;
	public PullToRefreshListView listView;
	private boolean replaceData = false;
	private int categoryIndex;

	private TextView emptyText;

	private LinearLayout emptyLayout;

    private void requestItems()
    {
    	showProgress(null);
    	if(listType == 1){	//债权人列表
    		// categoryIndex must be a valid index into the chosen path array, or this throws.
    		IouManager.getInstance().requestPage(page, pageSize,IouManager.lenderListPaths[getCategoryIndex()]); 
    	}else {
    		IouManager.getInstance().requestPage(page, pageSize,IouManager.borrowerListPaths[getCategoryIndex()]); 
		}
    }
	@Override
	public void initData() {
		adapter = new IouListAdapter(getActivity());
		adapter.setListType(listType);
		this.inflateLayout(R.layout.iou_recite_list);
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_empty);
		emptyText = (TextView) contentView.findViewById(R.id.tv_empty);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pullrefresh_list);
		listView.setPullLoadEnabled(true);
		listView.setOnRefreshListener(this);
		listView.setPullRefreshEnabled(true);
		ListView list = listView.getRefreshableView();
		list.setSelector(android.R.color.transparent);
		list.setVerticalScrollBarEnabled(false);
		list.setAdapter(adapter);
		list.setBackgroundResource(0);
		list.setFadingEdgeLength(0);
		list.setCacheColorHint(0);
		list.setDividerHeight(0);
	    // Registered here and unregistered in onDestroy, so list events arrive only between those
	    // two calls.
	    EventBus.getDefault().register(this);
	}
	
	@Override
	protected void dismissProgress() {
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// Cleared even when the dialog is not showing, so showProgress always builds a fresh one.
		loadingDialog = null;
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void showProgress(String msg) {
		// Dismisses any earlier dialog first, so repeated requests never stack dialogs.
		dismissProgress();
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	/** 重新请求数据，返回后替换列表内容 */
	@Override
	public void reload() {
		// Back to page 0 with the end marker cleared; clears the items and sets replaceData, so the
		// reply replaces the list instead of appending.
		page = 0;
		reachedEnd = false;
		requestItems();
		adapter.getIouItemListResponse().iouItems.clear();
		adapter.notifyDataSetChanged();
		replaceData = true;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public void setCategoryIndex(int categoryIndex) {
		this.categoryIndex = categoryIndex;
	}
	public int getCategoryIndex() {
		return categoryIndex;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase base) {
		// Unlike reload(), this clears the list and then appends the first page into it, so
		// replaceData stays false.
		replaceData = false;
		adapter.getIouItemListResponse().iouItems.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		reachedEnd = false;
		requestItems();
		listView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase base) {
		replaceData = false;
		if (!reachedEnd) {
			// Moves to the next page ahead of the reply, and an empty reply undoes the step.
			// Example: on page 2 a pull-up asks for page 3; an empty page 3 sets reachedEnd and
			// returns page to 2.
			page++;
			requestItems();
			listView.onRefreshComplete();
		} else {
			listView.onRefreshComplete();
		}
		listView.onPullUpRefreshComplete();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any result from a started activity, whatever its codes, reloads the list from page 0.
		reload();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public void onEventMainThread(IOUItemListEvent event){
		// Uses the same path choice as requestItems. An event whose path is null passes the filter
		// in every tab.
		String[] paths = listType == 1 ? IouManager.lenderListPaths : IouManager.borrowerListPaths;
		// Replies to another tab's list are left alone.
		if (event.path != null && !event.path.endsWith(paths[getCategoryIndex()])) {
			return;
		}
		dismissProgress();
		// These codes clear the stored user info, which makes AccountManager.isLoggedIn() false,
		// and then open the login screen single-top with isSetting set.
		if(event.code == -126 || -125 == event.code || -126 == event.code || -130 == event.code)
		{	//用户已失效，跳转到登录界面
			ToastUtil.showToast(getActivity(),"\u5f53\u524d\u7528\u6237\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
			AccountManager.saveUserInfo(null);
			final Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isSetting", true);
			intent.setClass(getActivity(),LoginActivity.class);
			startActivity(intent);
			
		}else{
			IOUItemListResponse response = event.getIouItemListResponse();
			// Items are read only for status 0; other statuses show the server message, or a fixed
			// text when that is empty.
			if(response.getStatus() == 0)
			{
				List items = response.iouItems;
				if(items.size() > 0)
				{
					emptyLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// Paging appends to the list. A reload() replaces it.
					if(!replaceData)
					{
						for(int i = 0;i < items.size();i++)
						{
							((List) adapter.getIouItemListResponse().iouItems).add(items.get(i));
						}
					}
					else {
						// Replace mode adopts the reply's list object itself. replaceData stays
						// true until a pull gesture resets it, so later replies also replace.
						adapter.getIouItemListResponse().iouItems = items;	
					}
					adapter.notifyDataSetChanged();
				}else{	//如果没有内容
					// An empty first page shows the empty view, with its text chosen by listType.
					if(items.size() == 0 && page == 0){	//如果是第一页没有内容
						if (listType == 1) {
							emptyText.setText(getResources().getString(R.string.not_jy));
						}else {
							emptyText.setText(getResources().getString(R.string.not_jr));
						}
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}else if(items.size() == 0 && page != 0){	//如果不是第一页就没有内容了，证明已经没有内容了。
						reachedEnd = true;
						// Returns page to the last page that had items, undoing the increment made
						// in onPullUpToRefresh.
						page--;
					}
				}
			}else{	//有错误
				if (!TextUtils.isEmpty(response.getMessage())) {
					ToastUtil.showToast(getActivity(),response.getMessage());	
				}else {
					ToastUtil.showToast(getActivity(),"\u8bf7\u6c42\u5931\u8d25");
				}
				
			}
		}
	}

}
