/*
 * Runs the IOU screens under Robolectric against the stub server that UiFlow starts for the class.
 * Each test logs in or clears the stored account, starts the form or send screen directly or by
 * following the screen that asked for it, clicks views and uses await until the stub's replies
 * arrive. Checks fall on three sides: the intent a screen asks to start, the toasts and views it
 * shows, and the IOU the stub stores, read back by id through detail. The helpers at the end build
 * intents with the extra keys the screens read and drive the form's pickers and submit button.
 */
package com.beltarix.android.iou;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.UiFlow;
import com.beltarix.android.activity.AuthSep1Activity;
import com.beltarix.android.activity.IOUActivity;
import com.beltarix.android.activity.IOUSendActivity;
import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.activity.MainActivity;
import com.beltarix.android.activity.SignatureActivity;
import com.beltarix.android.activity.WebViewActivity;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.api.iou.IOUItemDetailResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.model.IOUModel;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.model.UserPassport;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.PopupUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.beltarix.android.iou.IouSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drafting an IOU, signing it and sending it to the other party.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftSendTest extends UiFlow {

    /** The home screen's lender tab drafts a lender's IOU with the total shown and the terms sent. */
    @Test
    public void draftCreatesLenderIou() {
        // A name raises the user's status to 2; the returned user id is compared with the stored
        // lenderId at the end.
        long me = login("13900000701", "赵一");
        // a signature left from an earlier IOU must not mark the new one as signed
        SignatureActivity.signatureBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Started through start, so UiFlow's @After closes it; follow then starts the form with
        // the exact intent the home screen built.
        Activity home = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.findViewById(R.id.main_check_detail).performClick();
        IOUActivity form = (IOUActivity) follow(home);

        fill(form, "王五", "3600", "10");
        // 3636.00 is the 3600 typed plus 36. It is read right after fill with no await, so the
        // total must update as the fields change.
        assertEquals("￥3636.00元", ((TextView) form.findViewById(R.id.iou_total_text)).getText().toString());
        IOUModel iou = submit(form);

        // This is the model handed to the send screen, whose title must then read as the lender.
        assertEquals(1, iou.createBy);
        IOUSendActivity send = start(IOUSendActivity.class, sendIntent(iou));
        assertEquals(form.getString(R.string.lender), ((TextView) send.findViewById(R.id.ioushare_tv_title)).getText().toString());
        // The hint stays visible even though signatureBitmap was set before the screens started.
        assertEquals(View.VISIBLE, send.findViewById(R.id.ioushare_tv_sign_hint).getVisibility());
        IOUItemDetailResponse stored = detail(iou.id);
        assertEquals(1, stored.createBy);
        assertEquals(me, stored.lenderId);
        assertEquals("王五", stored.borrowerName);
        assertEquals(36, stored.days);
    }

    /** An empty field shows its message and sends nothing; a second submit updates the IOU. */
    @Test
    public void emptyFieldThenResubmitUpdates() {
        // No name is given, so the user's status is not raised to 2.
        login("13900000702", null);
        IOUActivity form = start(IOUActivity.class, formIntent(1));
        // With every field empty, the tap must only toast the save hint; the assertion after the
        // await checks that no send screen was asked for.
        form.findViewById(R.id.iou_submit_button).performClick();
        await(() -> form.getString(R.string.iou_data_save_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());

        fill(form, "钱二", "3600", "10");
        IOUModel first = submit(form);
        // The form was opened with create_by 1, yet the model it hands on carries createBy 2, so
        // the form's numbering and the model's are not the same.
        assertEquals(2, first.createBy);
        // back from the send screen: the next submit updates the same IOU
        shadowOf(form).receiveResult(sendIntent(first), 33, null);
        ((EditText) form.findViewById(R.id.iou_amount_input)).setText("7200");
        // submit takes the started intent with getNextStartedActivity, so each call waits for a
        // fresh one.
        IOUModel second = submit(form);

        // The same id plus the new amount on the stub show that the second submit changed the
        // first IOU rather than adding another.
        assertEquals(first.id, second.id);
        assertEquals(7200, detail(first.id).amount);
        // the send screen closed without its result, as when verification reopens it: still an update
        shadowOf(form).receiveResult(sendIntent(second), Activity.RESULT_CANCELED, null);
        ((EditText) form.findViewById(R.id.iou_amount_input)).setText("1800");
        assertEquals(first.id, submit(form).id);
        assertEquals(1800, detail(first.id).amount);
    }

    /** Logged out, a tap on the form opens the login dialog, whose button opens the login. */
    @Test
    public void loggedOutTapAsksToLogIn() {
        // Clearing both the stored user info and the passport leaves the app logged out for this
        // test.
        AccountManager.saveUserInfo((UserInfo) null);
        AccountManager.saveUserPassport((UserPassport) null);
        IOUActivity form = start(IOUActivity.class, formIntent(1));
        assertEquals(View.GONE, form.findViewById(R.id.counterpart_hint).getVisibility());
        // Any tap, here on the start date, opens the login dialog; its first button is then
        // reached through DialogUtil.firstButton.
        form.findViewById(R.id.startDate).performClick();
        DialogUtil.firstButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** For a verified user the form shows the ID-card photo. */
    @Test
    public void verifiedUserSeesIdCard() throws Exception {
        // verified logs in with a name and uploads the front, reverse and holder ID photos, after
        // which status 3 is expected.
        verified("13900000708", "蒋九");
        IOUActivity form = start(IOUActivity.class, formIntent(1));
        // The photo appears only once the stub's reply is handled, so the test waits for it.
        await(() -> form.findViewById(R.id.imageDoc).getVisibility() == View.VISIBLE);
        assertEquals(3, AccountManager.getUserInfo().getStatus());
    }

    /** Signing uploads the drawing to the IOU on the stub and puts it on the paper. */
    @Test
    public void signUploadsDrawing() throws Exception {
        login("13900000703", "孙三");
        // The send screen is given a model built around the id from lenderIou, so no form is
        // needed.
        IOUModel iou = model(lenderIou("周四"), 1);
        IOUSendActivity send = start(IOUSendActivity.class, sendIntent(iou));
        send.findViewById(R.id.ioushare_tv_sign_hint).performClick();
        // peek leaves the request queued, so follow below still finds it and starts the signing
        // screen.
        ShadowActivity.IntentForResult request = shadowOf(send).peekNextStartedActivityForResult();
        assertEquals(999, request.requestCode);
        assertEquals(555, request.intent.getIntExtra("way", 0));
        assertEquals(DocumentApi.CODE_201, request.intent.getIntExtra("docType", 0));
        SignatureActivity sign = (SignatureActivity) follow(send);

        sign(sign);
        // 9090 is the result the signing screen sets after a successful upload; the same code is
        // fed back to the send screen below.
        assertEquals(9090, shadowOf(sign).getResultCode());
        // After the upload, the stub's IOU has the signature stored as its first related document,
        // of type 201.
        assertEquals(201, detail(iou.id).relatedDocs.get(0).getDocType());
        shadowOf(send).receiveResult(request.intent, 9090, null);
        assertEquals(View.VISIBLE, send.findViewById(R.id.ioushare_img_signature).getVisibility());
    }

    /** A failed upload shows its message and keeps the signing screen open. */
    @Test
    public void failedUploadShowsMessage() {
        login("13900000704", null);
        // The intent carries an IOU id that no test here created; the test expects the upload to
        // fail with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class)
                .putExtra("way", 555).putExtra("id", 99999L).putExtra("docType", DocumentApi.CODE_202);
        SignatureActivity sign = start(SignatureActivity.class, intent);
        stroke(sign.findViewById(R.id.signature_pad));
        sign.findViewById(R.id.signature_confirm).performClick();
        // The expected toast text is written as a Unicode escape.
        await(() -> "\u4e0a\u4f20\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isFinishing());
        // A failed upload leaves signatureBitmap null, whereas sign asserts it is set after
        // success.
        assertNull(SignatureActivity.signatureBitmap);
    }

    /** Unsigned, share asks for the signature; signed, it shares the stub's link and goes home. */
    @Test
    public void shareAfterSigningReturnsHome() throws Exception {
        login("13900000705", "吴五");
        long id = lenderIou("郑六");
        IOUSendActivity send = start(IOUSendActivity.class, sendIntent(model(id, 1)));
        // While the IOU is unsigned, share opens a dialog; its first button starts the signing
        // screen for a result.
        send.findViewById(R.id.ioushare_button_share).performClick();
        DialogUtil.firstButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(send).peekNextStartedActivityForResult();
        sign((SignatureActivity) follow(send));
        shadowOf(send).receiveResult(request.intent, 9090, null);

        send.findViewById(R.id.ioushare_button_share).performClick();
        // The share popup shows only after the stub's reply, so the test waits for it.
        await(() -> PopupUtil.popupWindow != null && PopupUtil.popupWindow.isShowing());
        // Read by reflection. The link is the stub's app URL with its api/ segment removed, plus
        // pages/share and the IOU id.
        Field url = IOUSendActivity.class.getDeclaredField("shareUrl");
        url.setAccessible(true);
        assertEquals(server.appUrl().replace("api/", "") + "pages/share?iouId=" + id, url.get(send));
        // The popup's second button must finish the send screen and start the home screen.
        PopupUtil.popupWindow.getContentView().findViewById(R.id.popup_second_button).performClick();
        await(send::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user not yet verified is sent to identity verification with the IOU. */
    @Test
    public void unverifiedShareStartsVerification() {
        // Logged in without a name, so the dialog sends the user to verification instead of
        // signing.
        login("13900000706", null);
        IOUModel iou = model(lenderIou("冯七"), 1);
        IOUSendActivity send = start(IOUSendActivity.class, sendIntent(iou));
        send.findViewById(R.id.ioushare_button_share).performClick();
        DialogUtil.firstButton.performClick();
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(AuthSep1Activity.class.getName(), next.getComponent().getClassName());
        // The IOU travels along with method 1, so the verification flow knows which IOU it belongs
        // to.
        assertEquals(1, next.getIntExtra("method", 0));
        assertEquals(iou.id, ((IOUModel) next.getSerializableExtra("iou")).id);
    }

    /** The legal row opens the stub's legal page. */
    @Test
    public void legalRowOpensLegalText() {
        login("13900000707", null);
        IOUModel iou = model(lenderIou("陈八"), 1);
        IOUSendActivity send = start(IOUSendActivity.class, sendIntent(iou));
        send.findViewById(R.id.ioushare_layout_sign).performClick();
        // The web page opens only after a reply, so the test waits until a start is queued.
        await(() -> shadowOf(send).peekNextStartedActivity() != null);
        Intent web = shadowOf(send).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the suffix is checked, because the base comes from the stub's settings.
        assertTrue(web.getStringExtra("url").endsWith("pages/legal?iouId=" + iou.id));
        assertEquals(send.getString(R.string.iou_legal_text_title), web.getStringExtra("title"));
    }

    /** The form in its own numbering, as IOUActivity.start writes it: 1 borrower, 2 lender. */
    private static Intent formIntent(int createBy) {
        // The screen reads this as the "create_by" extra.
        return new Intent(RuntimeEnvironment.getApplication(), IOUActivity.class).putExtra("create_by", createBy);
    }

    private static Intent sendIntent(IOUModel iou) {
        // The IOU goes under the "iou" extra as a Serializable, the same key submit reads back
        // from the form's next intent.
        return new Intent(RuntimeEnvironment.getApplication(), IOUSendActivity.class).putExtra("iou", iou);
    }

    private static IOUModel model(long id, int createBy) {
        IOUModel iou = new IOUModel();
        iou.id = id;
        iou.createBy = createBy;
        // Amount and rate are held as strings, matching what fill types into the form.
        iou.account = "3600";
        iou.interest = "10";
        return iou;
    }

    /** Counterpart, amount and rate typed; 2024-01-01 to 2024-02-06 (36 days) from the pickers. */
    private static void fill(IOUActivity form, String name, String amount, String rate) {
        ((EditText) form.findViewById(R.id.counterpart_hint)).setText(name);
        // DatePicker months start at 0, so these are 1 January and 6 February 2024: 31 + 5 = 36
        // days, the days value checked on the stub.
        pick(form, R.id.startDate, 2024, 0, 1);
        pick(form, R.id.endDate, 2024, 1, 6);
        ((EditText) form.findViewById(R.id.iou_amount_input)).setText(amount);
        ((EditText) form.findViewById(R.id.iou_rate_input)).setText(rate);
    }

    private static void pick(Activity form, int id, int year, int month, int day) {
        form.findViewById(id).performClick();
        // Each date tap shows a DatePickerDialog, taken here as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the next field is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits the form and returns the IOU it hands the send screen. */
    private static IOUModel submit(IOUActivity form) {
        form.findViewById(R.id.iou_submit_button).performClick();
        // The send screen starts only after the stub replies to the save, so the test waits for a
        // queued start before taking it.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(IOUSendActivity.class.getName(), next.getComponent().getClassName());
        return (IOUModel) next.getSerializableExtra("iou");
    }

    /** Draws on the signing screen, confirms, and waits until the upload closed it. */
    static void sign(SignatureActivity sign) {
        stroke(sign.findViewById(R.id.signature_pad));
        // The hint must hide once something is drawn, which shows the stroke reached the pad.
        assertEquals(View.GONE, sign.findViewById(R.id.signature_hint).getVisibility());
        sign.findViewById(R.id.signature_confirm).performClick();
        // The screen finishes only after a successful upload, and signatureBitmap is expected to
        // be set by then.
        await(sign::isFinishing);
        assertNotNull(SignatureActivity.signatureBitmap);
    }
}
