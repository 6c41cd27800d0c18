/*
 * Verification center. It loads the user's details from the server when it first appears and again
 * whenever any child activity returns, saves the resulting UserInfo to AccountManager, and
 * switches panels by the status number. Step 1 opens name and ID entry only for status 0 or 1.
 * Step 2 opens identity details for status 3 or 4, photo upload for 2 or 5, and a hint for 0 or 1.
 * Either step opens the login screen when no user is logged in.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.user.UserDetailEvent;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 认证中心界面
 */
public class AuthStatusActivity extends BaseBeltaRixActivity {
	
	private LinearLayout step1Layout;
	private LinearLayout step2Layout;
	private LinearLayout infoLayout;
	private LinearLayout promptLayout;
	private LinearLayout pendingLayout;
	private LinearLayout doneLayout;
	
	private TextView nameText;
	private TextView idNumText;
	
	private ImageView avatarImage;
	private ImageView statusImage;
	
	private UserService apiService = new UserService();
	/**
	 * Status from the last server reply. It is 0 before the first reply and whenever no user info
	 * is found.
	 */
	private int authStatus;
	private UserInfo userInfo;
	
	private void initViews() {
		TitleBar titleBar = new TitleBar(this, this);
		titleBar.setTitle(getResources().getString(R.string.auth_center));
		
		step1Layout = (LinearLayout) findViewById(R.id.auth_status_layout_step_1);
		step2Layout = (LinearLayout) findViewById(R.id.auth_status_layout_step_2);
		promptLayout = (LinearLayout) findViewById(R.id.auth_status_layout_prompt);
		pendingLayout = (LinearLayout) findViewById(R.id.auth_status_layout_verifying);
		infoLayout = (LinearLayout) findViewById(R.id.auth_status_layout_info);
		doneLayout = (LinearLayout) findViewById(R.id.auth_status_layout_done);
		
		nameText = (TextView) findViewById(R.id.auth_status_txt_name);
		idNumText = (TextView) findViewById(R.id.auth_status_txt_id);
		
		avatarImage = (ImageView) findViewById(R.id.auth_status_img_avatar);
		statusImage = (ImageView) findViewById(R.id.auth_status_img_status);
		
		step1Layout.setOnClickListener(this);
		step2Layout.setOnClickListener(this);
	}
	
	/**
	 * Status 2 shows the user info without the done panel. Statuses 3, 4 and 5 also hide the
	 * pending panel and pick a status icon, and only 3 shows done. Statuses 0, 1 and any other
	 * value leave every panel as it already was.
	 */
	private void updateStatusView() {
		if (authStatus == 2) {// 表示已填写姓名信息
			showUserInfo();
			doneLayout.setVisibility(View.GONE);
		} else if (authStatus == 3 || authStatus == 4 || authStatus == 5) {
			// 表示其认证结果已有返回
			showUserInfo();
			pendingLayout.setVisibility(View.GONE);
			statusImage.setVisibility(View.VISIBLE);
			if (authStatus == 3) {// 3	已通过认证
				showUserInfo();
				doneLayout.setVisibility(View.VISIBLE);
				statusImage
				.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_status_done));
			} else if (authStatus == 4) {// 4	有疑问
				showUserInfo();
				doneLayout.setVisibility(View.GONE);
				statusImage
				.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_status_attention));
			} else if (authStatus == 5) {// 5被拒绝
				showUserInfo();
				doneLayout.setVisibility(View.GONE);
				statusImage
				.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_status_fail));
			}
		}
	}
	
	/**
	 * Reads name and ID from AccountManager's stored user, not from the userInfo field. It also
	 * stops the step-1 row from responding to clicks.
	 */
	private void showUserInfo() {
		infoLayout.setVisibility(View.VISIBLE);
		promptLayout.setVisibility(View.GONE);
		avatarImage.setVisibility(View.VISIBLE);
		idNumText.setText("姓名："+AccountManager.getUserInfo().getName());
		nameText.setText("身份证号："+AccountManager.getUserInfo().getIdNum());
		step1Layout.setClickable(false);
	}
	
	/**
	 * When no user is logged in, the dialog is dismissed at once and the panels stay as they are.
	 * Otherwise the dialog stays up until the UserDetailEvent handler dismisses it.
	 */
	public void loadStatus() {
		showProgressDialog(null);
		if (AccountManager.isLoggedIn()) {
			apiService.requestUserDetail(this);
		} else {//否则，消失进度条
			dismissProgress();
		}
	}
	/**
	 * Every child here is started for a result, so any return, whatever its codes, triggers a
	 * reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		loadStatus();
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.auth_status_layout_step_1:
			if (AccountManager.isLoggedIn()) {
				// Other statuses do nothing here, since name and ID have already been given.
				if (authStatus == 0 || authStatus == 1) {
					// Method 0 makes the later steps return to this screen when they finish.
					intent.putExtra("method", 0);
					intent.setClass(AuthStatusActivity.this,
							AuthSep1Activity.class);
					startActivityForResult(intent, 0);
				}
			} else {
				intent.setClass(AuthStatusActivity.this, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.auth_status_layout_step_2:
			if (AccountManager.isLoggedIn()) {
				if (authStatus == 3 || authStatus == 4) {
					intent.setClass(AuthStatusActivity.this,
							IdentityDetailActivity.class);
					startActivityForResult(intent, 0);
				} else if (authStatus == 5 || authStatus == 2) {
					intent.putExtra("method", 0);
					intent.setClass(AuthStatusActivity.this,
							AuthSep2Activity.class);
					startActivityForResult(intent, 0);
				} else if(authStatus==0||authStatus==1){
					ToastUtil.showToast(AuthStatusActivity.this,
							getResources().getString(R.string.auth_please_put_name_and_idcard));
				}
			} else {
				intent.setClass(AuthStatusActivity.this, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.left_button_image://顶部返回按钮
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_status);
		initViews();
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Loads after onCreate has inflated the views and registered with EventBus, so the reply has
	 * both a receiver and views to update.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		loadStatus();
	}
	
	/**
	 * Apart from the session-expiry codes, the event code is not checked. The server's detail is
	 * used when present, otherwise the stored user. The chosen user is saved back, and a missing
	 * user gives status 0.
	 */
	public void onEventMainThread(UserDetailEvent event) {
		dismissProgress();
		UserDetail userDetail = AccountManager.getUserDetail();
		if (event.code == -126
				|| -125 == event.code
				|| -126 == event.code
				|| -130 == event.code) {
			// 登录状态失效，跳转登录
			dismissProgress();
			ToastUtil.showToast(this, "当前用户已失效，请重新登录");
			AccountManager.saveUserInfo(null);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isForced", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		if (userDetail != null) {
			userInfo = userDetail.getUserInfo();
		} else {
			userInfo = AccountManager.getUserInfo();
		}
		AccountManager.saveUserInfo(userInfo);
		if (userInfo == null) {
			authStatus = 0;
		} else {
			authStatus = userInfo.getStatus();
		}
		updateStatusView();
	}
	
}
