/*
 * Signs a user in with a phone number and a validation code sent to that phone, then routes to the
 * next screen. Tapping the send button validates the number and asks AccountManager for a code. A
 * successful GetCodeEvent starts a 60-second countdown on the send button, one tick per second
 * through loginHandler. Tapping login resets the gesture lock and calls AccountManager.login. The
 * LoginEvent result binds the push registration ID and chooses the next screen from the isSetting
 * and isForced launch extras. Events are received only between the EventBus register in onCreate
 * and the unregister in onDestroy.
 */
package com.beltarix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import com.beltarix.android.R;
import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.PushManager;
import com.beltarix.android.event.account.GetCodeEvent;
import com.beltarix.android.event.account.LoginEvent;
import com.beltarix.android.util.ChannelUtil;
import com.beltarix.android.util.PhoneValidator;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

public class LoginActivity extends BaseBeltaRixActivity implements TextWatcher, View.OnClickListener {

    private EditText phoneEditText;
    private EditText codeEditText;
    private Button codeButton;
    private Button loginButton;

    private TextView agreementText;

    /**
     * Phone number stored for the account before this screen opened; after a login started from
     * settings it is compared with the entered number to tell whether the account changed.
     */
    private String savedPhone;

    private boolean isFirst = true;
    private LoginHandler loginHandler = new LoginHandler(this);
    /**
     * Seconds left on the send-code countdown; 0 means the send button is enabled.
     */
    private int codeTime = 0;

    /**
     * Both flags come from launch extras in onCreate; isSetting also makes finish() bring
     * MainActivity back.
     */
    private boolean isSetting = false;
    private boolean isForced = false;

    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle("登录");

        agreementText = (TextView) findViewById(R.id.login_agreement_text);

        phoneEditText = (EditText) findViewById(R.id.phone_edit_text);
        phoneEditText.addTextChangedListener(this);
        codeEditText = (EditText) findViewById(R.id.code_edit_text);
        codeEditText.addTextChangedListener(this);
        codeButton = (Button) findViewById(R.id.send_code_button);
        codeButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.login_button);
        // Starts disabled; onTextChanged enables it once both fields have text.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);

        agreementText.setOnClickListener(this);
    }

    /**
     * Only a well-formed number is sent; the countdown does not start here but when a successful
     * GetCodeEvent arrives.
     */
    private void sendCode() {
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone)) {
            ToastUtil.showToast(this, "请输入正确的电话号码!");
        } else {
            AccountManager.getInstance().sendValidationCode(phone);
        }
    }

    private void login() {
        hideKeyboard();
        // The progress shown here is dismissed in the LoginEvent handler on both success and
        // failure.
        showProgressMessage(2131099929);
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();
        String channel = ChannelUtil.getChannel(this);
        AccountManager.getInstance().login(phone, code, channel);
    }

    /**
     * Checks only that both fields are non-empty; the phone format is checked when the login
     * button is clicked.
     */
    private boolean isInputFilled() {
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();
        return !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * One countdown tick: with codeTime 60 the button shows "60秒", codeTime drops to 59 and
     * message 0 is posted to loginHandler for one second later. Once codeTime reaches 0 the button
     * is re-enabled with its normal label and any pending message 0 is dropped.
     */
    public void updateCodeButton() {
        if (codeTime > 0) {
            codeButton.setEnabled(false);
            codeButton.setText(codeTime + "秒");
            codeTime--;
            loginHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            codeButton.setEnabled(true);
            codeButton.setText(2131099834);
            loginHandler.removeMessages(0);
        }
    }

    /**
     * Both edit fields register this watcher, so any edit in either one re-checks whether login
     * can be enabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        loginButton.setEnabled(isInputFilled());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // The result is RESULT_CANCELED on every exit, including after a successful login.
        setResult(RESULT_CANCELED);
        // After a successful settings login the LoginEvent handler clears isSetting first, so
        // MainActivity is not started a second time from here.
        if (isSetting) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_button:
                finish();
                break;
            case R.id.login_button:
                String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone)) {
                    ToastUtil.showToast(this, "请输入正确的电话号码!");
                } else {
                    // Each login attempt with a valid number first resets the gesture lock: the
                    // first-gesture flag is set, the saved pattern is emptied and the lock is
                    // turned off.
                    AccountManager.setFirstGesture(true);

                    AccountManager.saveGesturePassword("");
                    AccountManager.setGestureEnabled(false);

                    login();
                }
                break;
            case R.id.send_code_button:
                sendCode();
                break;
            case R.id.login_agreement_text: {
                Intent intent = new Intent();
                intent.putExtra("url", "http://www.iou-app.example/agreement");
                intent.putExtra("title", "用户服务协议");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any login, so it still holds the previous account's number when the
        // LoginEvent handler compares it.
        savedPhone = AccountManager.getUserCellphone();

        Intent intent = getIntent();
        isSetting = intent.getBooleanExtra("isSetting", false);
        isForced = intent.getBooleanExtra("isForced", false);

        setContentView(2130968593);
        initViews();

        // Registered after the views exist, because both event handlers update them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        EventBus.getDefault().unregister(this);
        // Dropping pending ticks keeps the countdown from touching the button after the screen is
        // gone.
        loginHandler.removeMessages(0);
        hideKeyboard();
    }

    /**
     * Code 0 means the code was sent and starts the countdown at 60; on failure a toast appears
     * only if the event carries a non-empty message.
     */
    public void onEventMainThread(GetCodeEvent event) {
        if (event.code == 0) {
            codeTime = 60;
            updateCodeButton();
        } else if (!TextUtils.isEmpty(event.message)){
            ToastUtil.showToast(LoginActivity.this, event.message);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Progress is dismissed before the result is checked, so it closes on failure too.
        dismissProgress();
        if (event.code == 0) {
            //绑定推送id
            if (TextUtils.isEmpty(BeltaRixApplication.registrationId)) {
                String registrationId = JPushInterface.getRegistrationID(this);
                PushManager.getInstance().bindPushToken(registrationId, "", this);
            } else {
                PushManager.getInstance().bindPushToken(BeltaRixApplication.registrationId, "", this);
            }

            //isSetting 判断从设置页面设置手势，判断账号是否换了 1.未换，直接进入设置手势界面，2.账号换了，进入首页
            if (isSetting) {
                // Cleared before finish() runs, so the override does not also open MainActivity.
                isSetting = false;
                String loginPhone = phoneEditText.getText().toString();
                if (loginPhone.equals(savedPhone)) {
                    isFirst = false;
                    startActivity(new Intent().setClass(this, GestureSetActivity.class));
                }else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent.setClass(this, MainActivity.class));
                }
            }
            //isForced 是否为强制登陆,如果为true 进入首页.
            if (isForced) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent.setClass(this, MainActivity.class));
            }

            // Every successful login ends by closing this screen.
            finish();
        } else if (!TextUtils.isEmpty(event.message)){
            ToastUtil.showToast(LoginActivity.this, event.message);
        }
    }
}
