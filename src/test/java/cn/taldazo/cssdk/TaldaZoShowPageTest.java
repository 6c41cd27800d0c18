package cn.taldazo.cssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.utils.CallDialogUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The host's show-page call: a screen page opens with its links, a call page shows the service
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
public class TaldaZoShowPageTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start().pointSettings();
    }

    @After
    public void closeDialog() {
        CallDialogUtils.dismissCallDialog();
    }

    @Test
    public void chatPageOpensWithItsLinksAndCard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaldaZoPage page = new TaldaZoPage(PageType.CHAT);
        ArrayList<TaldaZoLink> links = new ArrayList<TaldaZoLink>();
        links.add(new TaldaZoLink("常见问题", new TaldaZoPage(PageType.FAQ)));
        page.setTaldaZoLinks(links);
        ChatURLModel card = new ChatURLModel();
        card.url = "http://127.0.0.1/card";
        page.setTaldaZoAttachment(new UrlCardAttachment(card));
        final Integer[] result = {null};

        TaldaZo.getInstance(host).showPage(host, page, code -> result[0] = code);

        assertEquals(Integer.valueOf(0), result[0]);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TaldaZoChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("常见问题", ((ArrayList<TaldaZoLink>) next.getSerializableExtra("links")).get(0).getBtnLabel());
        assertEquals("http://127.0.0.1/card", ((ChatURLModel) next.getSerializableExtra("url")).url);
    }

    @Test
    public void callPageShowsTheServicePhone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Integer[] result = {null};

        TaldaZo.getInstance(host).showPage(host, new TaldaZoPage(PageType.CALL), code -> result[0] = code);
        SdkAccountTest.await(() -> result[0] != null);

        assertEquals(Integer.valueOf(0), result[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = (TextView) dialog.findViewById(host.getResources().getIdentifier(
                "taldazo_textview_dialog_call_num", "id", host.getPackageName()));
        assertEquals("4000000000", number.getText().toString());
    }
}
