package cn.taldazo.cssdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.beltarix.android.UiFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoPage;

import static org.junit.Assert.assertEquals;

/**
 * The host's show-page call for a call page: it shows the service phone (the screen pages are
 * opened from the my screen and with a chat card in their own tests).
 */
@RunWith(RobolectricTestRunner.class)
public class TaldaZoShowPageTest extends UiFlow {

    @Test
    public void callPageShowsTheServicePhone() {
        Activity host = start(Activity.class);
        final Integer[] result = {null};

        TaldaZo.getInstance(host).showPage(host, new TaldaZoPage(PageType.CALL), code -> result[0] = code);
        await(() -> result[0] != null);

        assertEquals(Integer.valueOf(0), result[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = (TextView) dialog.findViewById(id("taldazo_textview_dialog_call_num"));
        assertEquals("4000000000", number.getText().toString());
    }
}
