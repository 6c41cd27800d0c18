/*
 * Drives the "my" screen and the screens it opens. shownIcon reads the resource id an ImageView's
 * drawable was made from, or 0 when it has none. open clicks a row and returns the simple name of
 * the screen it started. showAgain takes a screen through stop and restart, as when the user comes
 * back to it. The tests check the login redirect when logged out, the customer-service pages and
 * their links, help pages in the web screen, feedback checks, messages being marked read, and the
 * new-message icons.
 */
package com.beltarix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltarix.android.activity.FeedbackActivity;
import com.beltarix.android.activity.HelpActivity;
import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.activity.MainActivity;
import com.beltarix.android.activity.MessageListActivity;
import com.beltarix.android.activity.ProfileActivity;
import com.beltarix.android.adapter.MessageAdapter;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.model.MessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import cn.taldazo.cssdk.activity.TaldaZoContactUsActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQNewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my" screen and what it opens: help, web pages, feedback, customer service, messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends UiFlow {

    private static int shownIcon(ImageView view) {
        // Returns 0 when there is no drawable, so await can poll before an icon has been set.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String open(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return nextScreen(screen);
    }

    private static void showAgain(Activity screen) {
        // A full pause-to-resume cycle, used after logging in or viewing messages so the screen
        // shows the new state.
        controllerOf(screen).pause().stop().restart().start().resume();
    }

    /** Home's title icon opens the my screen; logged out it asks for login, then shows the phone and opens each row. */
    @Test
    public void myScreen() {
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.title_bar_right_image_button).performClick();
        ProfileActivity my = (ProfileActivity) follow(home);
        // Logged out, the phone text is the no_login string, and the message row leads to login.
        assertEquals(my.getString(R.string.no_login), text(my, R.id.profile_phone_text));
        assertEquals("LoginActivity", open(my, R.id.profile_message_layout));
        // The auth row also asks for login; logging in on that screen makes the user known to my.
        my.findViewById(R.id.profile_auth_layout).performClick();
        login((LoginActivity) follow(my), "13800000031");
        showAgain(my);
        assertEquals("13800000031", text(my, R.id.profile_phone_text));
        assertEquals("AuthStatusActivity", open(my, R.id.profile_auth_layout));
        assertEquals("MessageListActivity", open(my, R.id.profile_message_layout));
        assertEquals("HelpActivity", open(my, R.id.profile_help_layout));
        assertEquals("FeedbackActivity", open(my, R.id.profile_feedback_layout));
        assertEquals("SysSettingActivity", open(my, R.id.profile_setting_layout));
    }

    /** The user is bound to customer service; the FAQ and contact pages open with their links. */
    @Test
    public void customerServicePages() {
        login("13800000032");
        ProfileActivity my = start(ProfileActivity.class);
        // The customer-service SDK's own AccountManager, not the app's, gets a ticket once the
        // profile screen binds the user. Waiting for it means the rows below open with a bound
        // user.
        await(() -> cn.taldazo.cssdk.manager.AccountManager.getUserTicket() != null);
        my.findViewById(R.id.profile_faq_layout).performClick();
        Intent faq = shadowOf(my).getNextStartedActivity();
        assertEquals(TaldaZoFAQNewActivity.class.getName(), faq.getComponent().getClassName());
        // Each page gets a list of two links in its "links" extra.
        assertEquals(2, ((List<?>) faq.getSerializableExtra("links")).size());
        my.findViewById(R.id.profile_contact_layout).performClick();
        Intent contact = shadowOf(my).getNextStartedActivity();
        assertEquals(TaldaZoContactUsActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(2, ((List<?>) contact.getSerializableExtra("links")).size());
    }

    /** A help row opens its page in the web screen, and links stay inside it. */
    @Test
    public void helpPages() {
        HelpActivity help = start(HelpActivity.class);
        help.findViewById(R.id.help_lender_layout).performClick();
        Activity web = follow(help);
        assertEquals(help.getString(R.string.wv_about_lender), text(web, R.id.title_text));
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The web screen loads the page's URL under the title taken from the same help string.
        assertEquals("http://www.iou-app.example/aboutLender", shadowOf(view).getLastLoadedUrl());
        // Builds a link from the stub server's base, with api/ swapped for pages/aboutAuth. The
        // override returns true and the web view loads the link itself, so the link stays inside
        // this screen.
        String link = server.appUrl().replace("api/", "pages/aboutAuth");
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    /** Feedback needs content; sent, it thanks the user and closes. */
    @Test
    public void feedback() {
        FeedbackActivity screen = start(FeedbackActivity.class);
        // With empty content, a warning toast shows and the screen stays open.
        screen.findViewById(R.id.feedback_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.feedback_content_null_warn), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(screen, R.id.feedback_content_input, "希望增加还款提醒");
        type(screen, R.id.feedback_contact_input, "13800000033");
        screen.findViewById(R.id.feedback_button).performClick();
        await(screen::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    /** The message list shows a message of each type; each opens its screen and is marked read. */
    @Test
    public void messageCentre() throws IOException {
        String reader = "13800000034";
        // The reader is set up under a name, and the IOU created to that name gives the reader a
        // message; the list then holds four.
        verified(reader, "张三");
        login("13800000035");
        IouManager.getInstance().createByLender("张三", 1000, 10f, "2024-01-01 00:00:00", 30);
        // settle lets the creation's work finish before the user is switched.
        settle();
        login(reader);
        MessageListActivity list = start(MessageListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.message_list);
        MessageAdapter adapter = (MessageAdapter) rows.getAdapter();
        await(() -> adapter.getCount() == 4);
        // Indexed by message type: type 0 opens MessageDetailActivity, 1 WebViewActivity, 2
        // IOUDetailActivity and 3 IdentityDetailActivity.
        String[] opens = {"MessageDetailActivity", "WebViewActivity", "IOUDetailActivity", "IdentityDetailActivity"};
        Intent opened = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            MessageData message = adapter.getMessageData(i);
            View row = adapter.getView(i, null, rows);
            // Each row is still unread before its click.
            assertEquals(View.VISIBLE, row.findViewById(R.id.message_item_unread_image).getVisibility());
            row.performClick();
            opened = shadowOf(list).getNextStartedActivity();
            assertEquals(opens[message.type], opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        settle();
        // Handing a result back to the list, as when the last opened screen closes, makes the list
        // reload, and the wait checks that its last row is read.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        await(() -> adapter.getCount() == 4 && adapter.getMessageData(3).isRead == 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals(1, adapter.getMessageData(i).isRead);
        }
    }

    /** Home shows the new-message mark until the messages are viewed from the my screen. */
    @Test
    public void newMessageMark() {
        login("13800000036");
        MainActivity home = start(MainActivity.class);
        ImageView titleIcon = (ImageView) home.findViewById(R.id.title_right_icon);
        // Home's title icon shows the notice version while there are new messages.
        await(() -> shownIcon(titleIcon) == R.drawable.icon_notice_main_my);
        home.findViewById(R.id.title_bar_right_image_button).performClick();
        ProfileActivity my = (ProfileActivity) follow(home);
        ImageView messageIcon = (ImageView) my.findViewById(R.id.profile_message_icon);
        await(() -> shownIcon(messageIcon) == R.drawable.icon_message_remind);
        assertEquals("MessageListActivity", open(my, R.id.profile_message_layout));
        // Opening the list switches the profile icon at once. Home returns to its plain icon only
        // after it is shown again.
        assertEquals(R.drawable.icon_messeage_without, shownIcon(messageIcon));
        showAgain(home);
        await(() -> shownIcon(titleIcon) == R.drawable.icon_home_my);
    }
}
