/*
 * Runs the settings screen: a gesture-lock switch with its modify row, a phone row that opens a
 * bind-phone dialog, and a logout entry. One onClick handles every view and dialog button by id.
 * Gesture state lives in AccountManager, and setGestureEnabled pushes it to the views, both at
 * creation and on each onStart. The logout result arrives as a LogoutEvent on the main thread
 * through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.beltarix.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.event.account.LogoutEvent;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class SysSettingActivity extends BaseBeltaRixActivity implements View.OnClickListener {

    private LinearLayout phoneLayout;
    private TextView cellphoneText;
    private TextView logoutText;
    private Button gestureSwitch;
    private LinearLayout gestureModifyLayout;
    private TextView gestureLabel;
    private TextView gestureHintLabel;
    private ImageView gestureSwitchIcon;
    /**
     * Built on first use and then reused for every later tap on the phone row.
     */
    private AlertDialog phoneDialog;
    private EditText codeInput;

    private void initViews() {
        TitleBar title = new TitleBar(SysSettingActivity.this, this);
        title.setTitle(getResources().getString(R.string.setting));
        gestureSwitch = (Button) findViewById(R.id.layout_tap_setting_switch_btn);
        gestureModifyLayout = (LinearLayout) findViewById(R.id.layout_tap_modify_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone_for_betraying);
        logoutText = (TextView) findViewById(R.id.layout_exit_ll_txt);
        gestureLabel = (TextView) findViewById(R.id.layout_tap_setting_text);
        gestureHintLabel = (TextView) findViewById(R.id.layout_tap_modify_text);
        gestureSwitchIcon = (ImageView) findViewById(R.id.layout_tap_modify_tap);

        gestureModifyLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        // Logout works only while logged in. Otherwise the entry is made unclickable and greyed
        // out, and no listener is attached.
        if (AccountManager.isLoggedIn()) {
            logoutText.setOnClickListener(this);
            logoutText.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        } else {
            logoutText.setClickable(false);
            logoutText.setTextColor(getResources().getColor(R.color.disabled));
        }
        setGestureEnabled(AccountManager.isGestureEnabled());
        gestureSwitch.setOnClickListener(this);
    }

    private void showLogoutDialog() {
        DialogUtil.showDialog(this, this, "您真的要退出吗？", "取消", "确定");
    }

    /**
     * Enabling while no gesture has been set only opens GestureSetActivity and leaves the stored
     * flag and the views as they were. Every other case writes the flag to AccountManager and
     * restyles the switch, the modify row and the phone row.
     */
    private void setGestureEnabled(boolean enabled) {
        if (enabled) {
            if (AccountManager.isFirstGesture()) { // Set Gesture
                startActivity(new Intent().setClass(this, GestureSetActivity.class));
            } else {
                gestureSwitch.setBackgroundResource(R.drawable.switch_on);
                AccountManager.setGestureEnabled(true);
                gestureModifyLayout.setClickable(true);
                gestureSwitchIcon.setImageDrawable(getResources().getDrawable(R.drawable.tap_image_enabled));
                // The phone row shares the gesture row's clickability, so the bind-phone dialog
                // cannot be opened while the lock is off.
                phoneLayout.setClickable(true);
                gestureLabel.setTextColor(getResources().getColor(R.color.default_text));
                gestureHintLabel.setTextColor(getResources().getColor(R.color.default_text));
            }
        } else {
            gestureSwitch.setBackgroundResource(R.drawable.switch_off);
            AccountManager.setGestureEnabled(false);
            gestureModifyLayout.setClickable(false);
            gestureSwitchIcon.setImageDrawable(getResources().getDrawable(R.drawable.tap_image_disabled));
            phoneLayout.setClickable(false);
            gestureLabel.setTextColor(getResources().getColor(R.color.not_clickable));
            gestureHintLabel.setTextColor(getResources().getColor(R.color.not_clickable));
        }
    }

    private void showPhoneDialog() {
        if (phoneDialog == null) {
            phoneDialog = new AlertDialog.Builder(this).create();
        }
        // show() must come before setContentView, because an AlertDialog installs its own content
        // when it is first shown, and that would replace a layout set earlier.
        phoneDialog.show();
        // Clearing these flags lets the code EditText take focus and raise the soft keyboard,
        // which an AlertDialog window otherwise blocks.
        phoneDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        phoneDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The layout is set again on each show, so the views are looked up and their listeners
        // rebound every time.
        phoneDialog.getWindow().setContentView(R.layout.bind_phone_dialog_layout);
        Button confirmBtn = (Button) phoneDialog.getWindow().findViewById(R.id.bind_phone_dialog_confirm_btn);
        Button cancelBtn = (Button) phoneDialog.getWindow().findViewById(R.id.bind_phone_dialog_cancel_btn);
        codeInput = (EditText) phoneDialog.getWindow().findViewById(R.id.bind_phone_dialog_sms_code_input);
        cellphoneText = (TextView) phoneDialog.getWindow().findViewById(R.id.bind_phone_dialog_phone_value);
        cellphoneText.setVisibility(View.VISIBLE);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        UserInfo info = AccountManager.getUserInfo();
        String phone = "";
        // With no user info, the phone label is set to an empty string.
        if (info != null) {
            phone = info.getCellphone();
        }
        cellphoneText.setText(phone);
    }

    @Override
    public void finish() {
        // The shared DialogUtil dialog is closed whenever this screen finishes, including after a
        // successful logout.
        super.finish();
        DialogUtil.dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_exit_ll_txt:
                showLogoutDialog();
                break;
            case R.id.title_left_back_iv:
                finish();
                break;
            // second_button and first_button are the logout dialog's buttons. The second one only
            // dismisses; the first one asks AccountManager to log out.
            case R.id.second_button:
                DialogUtil.dismissDialog();
                break;
            case R.id.first_button:
                // The UI does not change here. The outcome comes back through
                // onEventMainThread(LogoutEvent).
                AccountManager.getInstance().logout();
                break;
            case R.id.layout_tap_modify_layout:
                // Modifying goes through GestureVerifyActivity with isModify true, and this screen
                // closes instead of waiting for a result.
                Intent intent = new Intent();
                intent.putExtra("isModify", true);
                intent.setClass(this, GestureVerifyActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_tap_setting_switch_btn:
                // Logged-out users go to LoginActivity with isSetting true. Logged-in users
                // without a gesture go to GestureSetActivity. Otherwise the stored flag is
                // flipped; for example, true becomes false and the switch turns off.
                if (AccountManager.isLoggedIn()) {
                    if (AccountManager.isFirstGesture()) {
                        startActivity(new Intent().setClass(this, GestureSetActivity.class));
                    } else {
                        boolean enabled = AccountManager.isGestureEnabled();
                        setGestureEnabled(!enabled);
                    }
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.putExtra("isSetting", true);
                    startActivity(loginIntent.setClass(this, LoginActivity.class));
                }
                break;
            case R.id.layout_phone_for_betraying:
                showPhoneDialog();
                break;
            // Both bind-phone buttons only close the dialog.
            case R.id.bind_phone_dialog_confirm_btn:
            case R.id.bind_phone_dialog_cancel_btn:
                phoneDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting_layout);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On code 0 the stored gesture is reset (first-gesture set, password emptied, lock off), so
     * the next login has to set a new one. The TaldaZo user is unbound and the screen closes.
     * Any other code shows the event message.
     */
    public void onEventMainThread(LogoutEvent event) {
        if (event.code == 0) {
            AccountManager.setFirstGesture(true);
            AccountManager.saveGesturePassword("");
            AccountManager.setGestureEnabled(false);
            DialogUtil.dismissDialog();
            TaldaZo.getInstance(this).unbindUser();
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        boolean enabled = AccountManager.isGestureEnabled();
        setGestureEnabled(enabled);
    }
}
