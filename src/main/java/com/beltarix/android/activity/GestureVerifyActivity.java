/*
 * Asks the user to draw the saved gesture, with a way out through logging out. onCreate reads
 * isModify and loads the stored password before initViews, because the drawing view is built with
 * that password and GestureVerifyCallback receives this activity. Tapping forget calls logout; the
 * answer comes back as a LogoutEvent through EventBus, registered in onCreate and released in
 * onDestroy. The back key is consumed, so this screen cannot be left that way.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.event.account.LogoutEvent;
import com.beltarix.android.util.ToastUtil;
import com.beltarix.android.widget.GestureContentView;

import de.greenrobot.event.EventBus;

/**
 * 验证手势密码页面。
 *
 */
public class GestureVerifyActivity extends BaseBeltaRixActivity implements View.OnClickListener {

	/**
	 * True when the screen is opened to change the gesture; it makes the tip ask for the old
	 * pattern.
	 */
	boolean isModify = false;
	private long lastFailTime = 0;
	GestureContentView gestureContentView;
	int errorCount = 0;
	private TextView titleView;
	TextView tipText;
	private FrameLayout gestureContainer;
	private TextView forgetButton;
	private String gesturePassword = null;

	private void loadGesture() {
		gesturePassword = AccountManager.getGesturePassword();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.gesture_title);
		tipText = (TextView) findViewById(R.id.gesture_tip_text);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container2);
        forgetButton = (TextView) findViewById(R.id.gesture_forget_text);
		forgetButton.setOnClickListener(this);
		if(isModify) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText("请输入原来的密码");
		}
		// gesturePassword must already be loaded here, which the order of calls in onCreate
		// ensures.
		gestureContentView = new GestureContentView(GestureVerifyActivity.this, true, gesturePassword, new GestureVerifyCallback(this));
		gestureContentView.setParentView(gestureContainer);
	}

	private void bindListeners() {
        forgetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_forget_text:
			AccountManager.getInstance().logout();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to false when the extra is absent.
		isModify = getIntent().getBooleanExtra("isModify", false);
		setContentView(R.layout.activity_gesture_verify);
		loadGesture();
		initViews();
		bindListeners();
		EventBus.getDefault().register(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	public void onEventMainThread(LogoutEvent event) {
		// Code 0 means logout succeeded: open login with isSetting true, unbind the user from the
		// SDK instance, then close. Any other code only shows the event message and stays on this
		// screen.
		if (event.code == 0) {
			Intent intent = new Intent();
			intent.putExtra("isSetting", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			TaldaZo.getInstance(this).unbindUser();
			finish();

		} else {
			ToastUtil.showToast(this, event.message);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so leaving requires verifying or logging out.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
