/*
 * Drives TaldaZoContactUsActivity through Robolectric against the stub server. link builds a
 * TaldaZoLink whose page can hold nested links, and open packs links into the "links" extra and
 * starts the screen. Other helpers read labels and the number in the latest call dialog. Each test
 * then clicks or long-clicks a row and checks the started intent, the dialog, the clipboard or the
 * toast.
 */
package cn.taldazo.cssdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltarix.android.UiFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.utils.CallDialogUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The contact-us screen against the stub server: its sections, the call dialog, copying and the
 * link buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest extends UiFlow {

    /**
     * Nesting works like this: link("A", CONTACT, link("B", CHAT)) gives a button "A" whose page
     * carries button "B" as its only link.
     */
    private static TaldaZoLink link(String label, PageType type, TaldaZoLink... own) {
        TaldaZoPage page = new TaldaZoPage(type);
        ArrayList<TaldaZoLink> links = new ArrayList<TaldaZoLink>();
        for (TaldaZoLink l : own) {
            links.add(l);
        }
        page.setTaldaZoLinks(links);
        return new TaldaZoLink(label, page);
    }

    private Activity open(TaldaZoLink... links) {
        // The links are collected into an ArrayList because the last link test reads the "links"
        // extra back as an ArrayList.
        ArrayList<TaldaZoLink> list = new ArrayList<TaldaZoLink>();
        for (TaldaZoLink l : links) {
            list.add(l);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaZoContactUsActivity.class);
        // An ArrayList goes through the Serializable overload of putExtra, so its TaldaZoLink
        // elements travel by Java serialization when the intent is parcelled.
        intent.putExtra("links", list);
        final Activity activity = start(TaldaZoContactUsActivity.class, intent);
        // Waiting for the phone section to become visible gives the contact reply time to be bound
        // before any test clicks a row.
        await(() -> view(activity, "taldazo_linearlayout_contact_phone").getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String label(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    /**
     * This reads whichever dialog was shown last, so it must be called right after the click that
     * opens the call dialog.
     */
    private static String dialogNumber() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id("taldazo_textview_dialog_call_num"))).getText().toString();
    }

    @Test
    public void showsEverySectionTheServerServes() {
        Activity activity = open(link("FAQ", PageType.FAQ));
        assertEquals("官方微博", label(activity, "taldazo_textview_contact_us_weibo_label"));
        assertEquals("微信公众号", label(activity, "taldazo_textview_contact_us_weixin_label"));
        assertEquals("客服QQ", label(activity, "taldazo_textview_contact_us_qq_label"));
        assertEquals("客服邮箱", label(activity, "taldazo_textview_contact_us_email_label"));
        assertEquals("客服电话", label(activity, "taldazo_textview_contact_us_phone_label"));
        // Each section key picks its view by suffix; for example, "qq" picks
        // taldazo_linearlayout_contact_qq. The key is also the assertion message, so a failure
        // names the section that was hidden.
        for (String section : new String[]{"weibo", "weixin", "qq", "email", "phone"}) {
            assertEquals(section, View.VISIBLE, view(activity, "taldazo_linearlayout_contact_" + section).getVisibility());
        }
        // the second phone number goes behind the section's "more" icon
        view(activity, "taldazo_imageview_contact_us_phone_more").performClick();
        assertEquals(View.VISIBLE, view(activity, "taldazo_linearlayout_contact_phone_content_more").getVisibility());
    }

    @Test
    public void phoneRowOpensTheCallDialogAndSureDials() {
        Activity activity = open(link("FAQ", PageType.FAQ));
        view(activity, "taldazo_linearlayout_contact_phone_content").performClick();
        assertEquals("4000000000", dialogNumber());

        // The confirm button is reached through a static field of CallDialogUtils, so this click
        // acts on whatever view that field holds at this moment.
        CallDialogUtils.callSureView.performClick();
        // getNextStartedActivity takes the oldest intent not yet consumed, so the dial intent must
        // be the next activity started after the confirm.
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void callDialogClosedWithBackIsMadeAgainForTheNextScreen() {
        Activity first = open(link("FAQ", PageType.FAQ));
        view(first, "taldazo_linearlayout_contact_phone_content").performClick();
        // The first call dialog is closed with back. The second screen's click must then show a
        // dialog built on the second activity, not on the first.
        ShadowDialog.getLatestDialog().onBackPressed();

        Activity second = open(link("FAQ", PageType.FAQ));
        view(second, "taldazo_linearlayout_contact_phone_content").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A Dialog wraps its context in a ContextThemeWrapper, so the activity is reached through
        // getBaseContext.
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void longPressOnQqCopiesTheNumber() {
        Activity activity = open(link("FAQ", PageType.FAQ));
        view(activity, "taldazo_linearlayout_contact_qq_content").performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The older ClipboardManager.getText returns the text of the primary clip.
        assertEquals("800000000", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailRowOffersTheMailApps() {
        Activity activity = open(link("FAQ", PageType.FAQ));
        view(activity, "taldazo_linearlayout_contact_email_content").performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The email row starts a chooser, and the actual SENDTO intent is carried inside it under
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@beltarix.example", mail.getDataString());
    }

    @Test
    public void linkButtonOpensItsPageWithItsOwnLinks() {
        // There are two buttons: the first, a CONTACT page, holds one nested CHAT link, and the
        // second is FAQ. Clicking button 1 must pass on only that nested link, not the outer list
        // of two.
        Activity activity = open(link("联系我们", PageType.CONTACT, link("在线客服", PageType.CHAT)),
                link("常见问题", PageType.FAQ));
        assertEquals("联系我们", label(activity, "taldazo_textview_contact_btn1"));
        view(activity, "taldazo_linearlayout_contact_btn1").performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TaldaZoContactUsActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<TaldaZoLink> links = (ArrayList<TaldaZoLink>) next.getSerializableExtra("links");
        assertNotNull(links);
        assertEquals(1, links.size());
        assertEquals("在线客服", links.get(0).getBtnLabel());
        assertEquals(PageType.CHAT, links.get(0).getBtnPage().getPageType());
    }

    @Test
    public void callButtonDialsTheServicePhone() {
        final TaldaZoContactUsActivity activity = (TaldaZoContactUsActivity) open(link("电话客服", PageType.CALL));
        // phoneUrl is filled asynchronously, so the test waits for it before clicking the call
        // button.
        await(() -> activity.phoneUrl != null);
        view(activity, "taldazo_linearlayout_contact_btn_one").performClick();
        assertEquals("4000000000", dialogNumber());
    }
}
