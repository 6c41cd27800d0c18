/*
 * First step of identity verification: it collects a real name and an ID-card number, checks them
 * on the device, and then moves on in one of two ways. When the stored user status is already 2,
 * it opens AuthSep2Activity directly. Otherwise it sends the pair to the server through
 * UserService. The reply comes back as a NameAndIdCardEvent on the main thread through EventBus,
 * which is registered in onCreate and unregistered in onDestroy. The identity type, method, IOU id
 * and IOU model from the launching intent are passed unchanged to the next step.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.user.NameAndIdCardEvent;
import com.beltarix.android.model.IOUModel;
import com.beltarix.android.util.IdCardValidator;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class AuthSep1Activity extends BaseBeltaRixActivity {
	
	private EditText idCardEdit;
	private Button submitButton;
	private View touchArea;
	EditText nameEdit;
	
	private IOUModel iouModel;
	
	/**
	 * These are filled from the launching intent in onCreate and forwarded to AuthSep2Activity.
	 * When an extra is absent, method defaults to -1 and identity and id default to 0.
	 */
	private int identityType;
	private int authMethod;
	private long iouId;
	/**
	 * Must run after setContentView because findViewById needs the inflated layout. The activity
	 * itself is the click listener for the submit button.
	 */
	private void initViews() {
		TitleBar titleBar = new TitleBar(this, this);
		titleBar.setTitle(getResources().getString(R.string.auth_sep1));
		
		submitButton = (Button) findViewById(R.id.auth_sep1_btn_submit);
		nameEdit = (EditText) findViewById(R.id.auth_sep1_edit_name);
		idCardEdit = (EditText) findViewById(R.id.auth_sep1_edit_idcard);
		touchArea = findViewById(R.id.auth_sep1_layout_touch_area);
		
		submitButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new ChineseInputWatcher(this));
		touchArea.setOnTouchListener(new AuthSep1HideKeyboardTouchListener(this));
	}
	
	/**
	 * The caller always receives RESULT_CANCELED from here, whichever way the screen closes.
	 */
	@Override
	public void finish() {
		setResult(RESULT_CANCELED);
		super.finish();
	}
	
	/**
	 * Any return from the next step, whatever its request or result code, locks both fields so the
	 * name and ID already sent cannot be edited.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		nameEdit.setEnabled(false);
		idCardEdit.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button_image://顶部返回按钮
			finish();
			break;
		case R.id.auth_sep1_btn_submit:
			String idcard = idCardEdit.getText().toString();
			String name = nameEdit.getText().toString();
			// Empty name is checked first, so when both fields are empty only the name message is
			// shown.
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showToast(AuthSep1Activity.this, "真实姓名不能为空!");
				return;
			}
			if (TextUtils.isEmpty(idcard)) {
				ToastUtil.showToast(AuthSep1Activity.this, "身份证号不能为空!");
				return;
			}
			if (IdCardValidator.validate(idcard) != "") {
				ToastUtil.showToast(AuthSep1Activity.this, "身份证号格式不对！");
				return;
			}
			// The dialog is shown before the branch. The status-2 path dismisses it itself, while
			// the server path leaves it for onEventMainThread to dismiss.
			showProgressDialog(null);
			if (AccountManager.getUserInfo().getStatus() == 2) {
				Intent intent = new Intent();
				intent.putExtra("identity", identityType);
				intent.putExtra("method", authMethod);
				intent.putExtra("id", iouId);
				Bundle bundle = new Bundle();
				bundle.putSerializable("iou", iouModel);
				intent.putExtras(bundle);
				// With CLEAR_TOP, an AuthSep2Activity already in the task is brought forward and
				// everything above it is removed, instead of stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(AuthSep1Activity.this, AuthSep2Activity.class);
				startActivityForResult(intent, 0);
				dismissProgress();
				return;
			}
			// The server answer does not come back here; it arrives as a NameAndIdCardEvent in
			// onEventMainThread.
			new UserService().setNameAndIdNum(name, idcard, this);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_sep1);
		
		Intent intent=getIntent();
		identityType = intent.getIntExtra("identity", 0);
		authMethod = intent.getIntExtra("method", -1);
		iouId = intent.getLongExtra("id", 0);
		iouModel = (IOUModel) intent.getSerializableExtra("iou");
		
		initViews();
		
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Codes -125, -126 and -130 mean the session has expired: the stored user is cleared and the
	 * login screen is forced. Code 0 opens step 2 with the same extras but without CLEAR_TOP. Any
	 * other code only shows the server's message, and only when that message is non-empty.
	 */
	public void onEventMainThread(NameAndIdCardEvent event) {
		dismissProgress();
		if (event.code == -126
				|| -125 == event.code
				|| -126 == event.code
				|| -130 == event.code) {
			// 登录状态失效，跳转登录
			dismissProgress();
			ToastUtil.showToast(this, "当前用户已失效，请重新登录");
			// The saved user is cleared before the login screen starts, so AccountManager no
			// longer holds the expired account.
			AccountManager.saveUserInfo(null);
			Intent intent = new Intent();
			// SINGLE_TOP reuses a login screen that is already on top instead of opening another.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("isForced", true);
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		if (event.code == 0) {
			Intent intent = new Intent();
			intent.putExtra("identity", identityType);
			intent.putExtra("method", authMethod);
			intent.putExtra("id", iouId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("iou", iouModel);
			intent.putExtras(bundle);
			intent.setClass(AuthSep1Activity.this, AuthSep2Activity.class);
			startActivityForResult(intent, 0);
		} else if (!TextUtils.isEmpty(event.message)) {
			ToastUtil.showToast(AuthSep1Activity.this, event.message);
		}
	}
	
	
}
