/*
 * Covers logging in with an SMS code, what follows when the server refuses a session, and the
 * settings screen's gesture switch, phone dialog and logout. Tests drive real activities through
 * UiFlow's start, follow and nextScreen. They read the code the stub server issued through
 * server.smsCode, so both a right and a wrong code are known. Most tests log in first with
 * login(phone) and then check the outcome of a flow through AccountManager.
 */
package com.beltarix.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltarix.android.activity.AuthStatusActivity;
import com.beltarix.android.activity.GestureSetActivity;
import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.activity.MainActivity;
import com.beltarix.android.activity.MessageListActivity;
import com.beltarix.android.activity.SysSettingActivity;
import com.beltarix.android.api.ApiClient;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.event.push.PushEvent;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.model.UserPassport;
import com.beltarix.android.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with an SMS code, session expiry, and the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UiFlow {

    /** A bad number is refused; a good one gets a code and a 60 s countdown on the button. */
    @Test
    public void requestCode() {
        LoginActivity screen = start(LoginActivity.class);
        Button button = (Button) screen.findViewById(R.id.send_code_button);
        // "12345" fails the number check, so only a toast follows; the looper is idled so the
        // toast is shown.
        type(screen, R.id.phone_edit_text, "12345");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的电话号码!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone_edit_text, "13800000021");
        button.performClick();
        // The button is disabled once the request is under way, and by then the server holds a
        // code for the number.
        await(() -> !button.isEnabled());
        assertNotNull(server.smsCode("13800000021"));
        assertEquals("60秒", button.getText().toString());
        // 61 s covers the 60 s countdown with a second to spare, after which the button is enabled
        // again and shows its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals(screen.getString(R.string.get_validate_code), button.getText().toString());
    }

    /** From home to login; a wrong code shows the server's word, the right one logs in and binds push. */
    @Test
    public void loginFromHome() {
        MainActivity home = start(MainActivity.class);
        // Logged out, the IOU list asks through a dialog, and its first button leads to login.
        home.findViewById(R.id.iou_list).performClick();
        DialogUtil.firstButton.performClick();
        LoginActivity screen = (LoginActivity) follow(home);
        screen.findViewById(R.id.login_agreement_text).performClick();
        assertEquals("WebViewActivity", nextScreen(screen));
        String phone = "13800000022";
        enterCode(screen, phone);
        String code = server.smsCode(phone);
        // Types a code sure to differ from the issued one: if the server happened to issue 000000,
        // 111111 is typed instead.
        type(screen, R.id.code_edit_text, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.login_button).performClick();
        // The toast carries the server's own error text.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.isLoggedIn());
        type(screen, R.id.code_edit_text, code);
        // reply captures the PushEvent posted after login, and its code 0 is checked below.
        PushEvent push = reply(PushEvent.class, () -> screen.findViewById(R.id.login_button).performClick());
        await(screen::isFinishing);
        assertEquals(0, push.code);
        assertEquals(phone, AccountManager.getUserInfo().getCellphone());
    }

    /** A refused session clears the user, opens login (forced), and a new login goes home. */
    @Test
    public void expiredSession() {
        login("13800000023");
        staleTicket();
        // The auth status screen's request meets the refused session.
        AuthStatusActivity centre = start(AuthStatusActivity.class);
        await(() -> "当前用户已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.isLoggedIn());
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isForced", false));
        // Login is started with the very intent the centre sent, so it keeps isForced, and a login
        // from there goes on to home.
        LoginActivity screen = (LoginActivity) start(LoginActivity.class, next);
        login(screen, "13800000023");
        assertEquals("MainActivity", nextScreen(screen));
    }

    /** The switch sets a gesture first, then flips the lock; modify verifies the old gesture. */
    @Test
    public void settingsGestureSwitch() {
        login("13800000024");
        SysSettingActivity settings = start(SysSettingActivity.class);
        // With no gesture saved yet, the switch opens gesture setting instead of flipping the
        // lock.
        settings.findViewById(R.id.layout_tap_setting_switch_btn).performClick();
        GestureSetActivity set = (GestureSetActivity) follow(settings);
        // Drawing the same path twice saves it and turns the lock on.
        draw(grid(set), "14789");
        draw(grid(set), "14789");
        assertTrue(AccountManager.isGestureEnabled());
        // Once a gesture is saved, the switch flips the lock directly. While the lock is off, the
        // modify row cannot be clicked.
        settings.findViewById(R.id.layout_tap_setting_switch_btn).performClick();
        assertFalse(AccountManager.isGestureEnabled());
        assertFalse(settings.findViewById(R.id.layout_tap_modify_layout).isClickable());
        settings.findViewById(R.id.layout_tap_setting_switch_btn).performClick();
        assertTrue(AccountManager.isGestureEnabled());
        // Modify finishes settings and opens verification, and the right old gesture leads on to
        // gesture setting.
        settings.findViewById(R.id.layout_tap_modify_layout).performClick();
        assertTrue(settings.isFinishing());
        Activity verify = follow(settings);
        draw(grid(verify), "14789");
        assertEquals("GestureSetActivity", nextScreen(verify));
    }

    /** The phone row shows the phone; logout ends the session on the server and here. */
    /** A dialog closed with back is made again for the screen that asks next. */
    @Test
    public void dialogClosedWithBackIsMadeAgainForTheNextScreen() {
        login("13800000026");
        SysSettingActivity first = start(SysSettingActivity.class);
        first.findViewById(R.id.layout_exit_ll_txt).performClick();
        // Back closes the dialog without either of its buttons.
        ShadowDialog.getLatestDialog().onBackPressed();
        SysSettingActivity second = start(SysSettingActivity.class);
        second.findViewById(R.id.layout_exit_ll_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the second screen, not the one that showed the first dialog.
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    /** Unless a setting names another, the backend is reached over https. */
    @Test
    public void backendIsReachedOverHttpsByDefault() {
        // clearProperty returns the old value, which finally puts back, so buildUrl runs here with
        // no override set.
        String url = System.clearProperty("beltarix.api.url");
        try {
            assertTrue(ApiClient.buildUrl("account/login").startsWith("https://"));
        } finally {
            System.setProperty("beltarix.api.url", url);
        }
    }

    @Test
    public void settingsPhoneAndLogout() {
        String phone = "13800000025";
        login(phone);
        UserPassport passport = AccountManager.getUserPassport();
        UserInfo user = AccountManager.getUserInfo();
        SysSettingActivity settings = start(SysSettingActivity.class);
        // The phone row opens a dialog that shows the logged-in number.
        settings.findViewById(R.id.layout_phone_for_betraying).performClick();
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bind_phone_dialog_phone_value);
        assertEquals(phone, shown.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_phone_dialog_cancel_btn).performClick();
        settings.findViewById(R.id.layout_exit_ll_txt).performClick();
        // Confirms logout. Settings finishes, the user is cleared, and isFirstGesture is true
        // again.
        DialogUtil.firstButton.performClick();
        await(settings::isFinishing);
        assertFalse(AccountManager.isLoggedIn());
        assertTrue(AccountManager.isFirstGesture());
        // the old ticket is refused now
        AccountManager.saveUserPassport(passport);
        AccountManager.saveUserInfo(user);
        MessageListActivity messages = start(MessageListActivity.class);
        await(messages::isFinishing);
        assertFalse(AccountManager.isLoggedIn());
        // logged out, the gesture switch asks for a login; the same phone goes on to set a gesture
        SysSettingActivity again = start(SysSettingActivity.class);
        // Logged out, the switch opens login, and after login the next screen is gesture setting.
        again.findViewById(R.id.layout_tap_setting_switch_btn).performClick();
        LoginActivity screen = (LoginActivity) follow(again);
        login(screen, phone);
        assertEquals("GestureSetActivity", nextScreen(screen));
    }

    /** With the lock on, the phone dialog's confirm closes it as cancel does. */
    @Test
    public void settingsPhoneConfirm() {
        // There is no login here; only the gesture flags are set, with the lock on.
        AccountManager.setFirstGesture(false);
        AccountManager.setGestureEnabled(true);
        SysSettingActivity settings = start(SysSettingActivity.class);
        settings.findViewById(R.id.layout_phone_for_betraying).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.bind_phone_dialog_sms_code_input)).setText("123456");
        dialog.findViewById(R.id.bind_phone_dialog_confirm_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
