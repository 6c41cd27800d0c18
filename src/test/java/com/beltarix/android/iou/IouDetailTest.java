/*
 * Drives the IOU detail screen and the urge-repayment screen under Robolectric against the stub
 * server, with the two parties' phones fixed at the top. Each test builds an IOU in a known state
 * through the private helpers, which call IouManager and leave the last party they used logged in.
 * It then starts IOUDetailActivity with the IOU's id, waits for the status text to fill, clicks a
 * view and checks the intent started, the restarted screen or the IOU re-read with detail().
 * Actions that change the IOU make the screen finish and start itself again, so reopen must follow
 * that restart before any views are read.
 */
package com.beltarix.android.iou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.beltarix.android.R;
import com.beltarix.android.UiFlow;
import com.beltarix.android.activity.AuthSep1Activity;
import com.beltarix.android.activity.AuthSep2Activity;
import com.beltarix.android.activity.HistoryRecordActivity;
import com.beltarix.android.activity.IOUDetailActivity;
import com.beltarix.android.activity.SignatureActivity;
import com.beltarix.android.activity.UrgeRepayActivity;
import com.beltarix.android.activity.WebViewActivity;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.AcceptByBorrowerEvent;
import com.beltarix.android.event.iou.AcceptByLenderEvent;
import com.beltarix.android.event.iou.HistoryListEvent;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.PopupUtil;

import org.junit.Before;
import org.junit.BeforeClass;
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
 * One IOU: the detail screen, every action on it, and the urge-repayment schedule.
 * The lender 张三 and the borrower 李四 have given their names, so the stub links the IOUs that name
 * them to their accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class IouDetailTest extends UiFlow {

    private static final String LENDER = "13900000901";
    private static final String BORROWER = "13900000902";

    /**
     * Set once the two named logins have run. It is static so it outlives the per-test instances
     * JUnit creates, and newServer resets it once per class.
     */
    private static boolean named;

    @BeforeClass
    public static void newServer() {
        named = false;
    }

    @Before
    public void nameParties() {
        // Only the first test of the class names the parties. Later tests log in with a null name
        // and rely on the accounts already bearing the names that borrowerIou and lenderIou put on
        // the IOUs.
        if (!named) {
            login(LENDER, "张三");
            login(BORROWER, "李四");
            named = true;
        }
    }

    /** The lender sees the borrower's request with its terms and the accept / reject buttons. */
    @Test
    public void viewShowsTermsAndButtons() {
        // borrowerRequest leaves the borrower logged in and the IOU at status 101 (borrower
        // accepted, lender pending), so the lender must log in to see the accept and reject pair.
        long id = borrowerRequest();
        login(LENDER, null);
        IOUDetailActivity screen = open(id);
        assertEquals("李四向我借钱", text(screen, R.id.title_text));
        // IouSteps terms are 3600 at 10% for 36 days. The stub's interest is 3600 × 10 / 100 × 36
        // / 360 = 36, giving the 3636 sum below, and 2024-01-01 plus 36 days gives the 2024/02/06
        // end date.
        assertEquals("3600.00元", text(screen, R.id.iou_detail_amount));
        assertEquals("2024/01/01", text(screen, R.id.iou_detail_begindate));
        assertEquals("2024/02/06", text(screen, R.id.iou_detail_enddate));
        assertEquals("¥3636", text(screen, R.id.iou_detail_sum));
        assertEquals(screen.getString(R.string.iou_detail_status_) + "待出借人确认", text(screen, R.id.iou_detail_status));
        // For the lender, this right button is the one lenderAccepts clicks to accept, whatever
        // its resource name says.
        assertEquals(screen.getString(R.string.lender_create_right_cancel), text(screen, R.id.iou_detail_accept_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iou_detail_button_bar).getVisibility());
    }

    /** The lender accepts; the screen reloads with the running IOU. */
    @Test
    public void lenderAccepts() {
        long id = borrowerRequest();
        login(LENDER, null);
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_accept_right).performClick();
        // Accepting finishes the screen and starts a fresh one, so the new labels are read from
        // the returned activity, not from screen.
        IOUDetailActivity again = reopen(screen);
        assertEquals(800, detail(id).getStatus());
        // mutualAccept counts the accepted sides, so 2 means both lender and borrower have
        // accepted.
        assertEquals(2, detail(id).mutualAccept);
        // Once the IOU is ongoing, the left button becomes the urge entry that urgeRepayment
        // clicks.
        assertEquals(screen.getString(R.string.lender_urge), text(again, R.id.iou_detail_accept_left));
    }

    /** The lender rejects with a reason, which the stub's log keeps. */
    @Test
    public void lenderRejectsWithReason() {
        long id = borrowerRequest();
        login(LENDER, null);
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_accept_left).performClick();
        // The left button opens the reject dialog; its text field carries the reason that goes
        // with the reject call.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.iou_reject_dialog_text)).setText("利率太高");
        dialog.findViewById(R.id.iou_reject_dialog_right).performClick();
        reopen(screen);
        // -300 is the rejected status. The log check below passes only if the stub's reject log
        // line includes the reason.
        assertEquals(-300, detail(id).getStatus());
        HistoryListEvent logs = reply(HistoryListEvent.class, () -> IouManager.getInstance().listLogs(id));
        assertTrue(logs.historyListResponse.historyItems.stream().anyMatch(l -> l.opLog.contains("利率太高")));
    }

    /** The borrower confirms the lender's IOU; another one the borrower refuses. */
    @Test
    public void borrowerConfirmsOrRefuses() {
        long confirmed = lenderOffer();
        long refused = lenderOffer();
        // On an IOU the lender made, the borrower's left button accepts and the right one rejects,
        // the reverse of the lender's screen in the tests above.
        login(BORROWER, null);
        IOUDetailActivity screen = open(confirmed);
        screen.findViewById(R.id.iou_detail_accept_left).performClick();
        reopen(screen);
        // The lender already accepted in lenderOffer, so the borrower's acceptance completes both
        // sides: 800.
        assertEquals(800, detail(confirmed).getStatus());

        IOUDetailActivity other = open(refused);
        other.findViewById(R.id.iou_detail_accept_right).performClick();
        reopen(other);
        assertEquals(-300, detail(refused).getStatus());
    }

    /** The borrower who made the request removes it. */
    @Test
    public void creatorRemoves() {
        // No login follows, so the viewer is the borrower who made the request, and the right
        // button offers removal.
        long id = borrowerRequest();
        IOUDetailActivity screen = open(id);
        assertEquals(screen.getString(R.string.borrower_confirm_cancel), text(screen, R.id.iou_detail_accept_right));
        screen.findViewById(R.id.iou_detail_accept_right).performClick();
        // The confirmation dialog's first button goes ahead with the removal; -400 is the
        // cancelled status.
        DialogUtil.firstButton.performClick();
        reopen(screen);
        assertEquals(-400, detail(id).getStatus());
    }

    /** The SMS reminder opens the SMS app to the lender's phone with the stub's text. */
    @Test
    public void smsReminderOpensSmsApp() {
        // The borrower, still logged in from borrowerRequest, gets the reminder on the left
        // button.
        long id = borrowerRequest();
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_accept_left).performClick();
        // The start can lag the click, so the test polls the queue before taking the intent.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + LENDER, sms.getData().toString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("【贝塔借条】李四提醒您"));
    }

    /** The title-bar share icon shares the stub's link through QQ and reloads the screen. */
    @Test
    public void shareThroughQq() {
        long id = borrowerRequest();
        login(LENDER, null);
        IOUDetailActivity screen = open(id);
        // The title bar's right image opens a popup whose first button is the share action.
        screen.findViewById(R.id.title_bar_right_image).performClick();
        await(() -> PopupUtil.popupWindow != null && PopupUtil.popupWindow.isShowing());
        PopupUtil.popupWindow.getContentView().findViewById(R.id.popup_first_button).performClick();
        // After sharing, the screen finishes and starts IOUDetailActivity again for the same id,
        // which is what the remaining checks read.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IOUDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", 0));
    }

    /** The payback and legal rows open their pages; the history row opens the log. */
    @Test
    public void textsAndHistoryRows() {
        long id = borrowerRequest();
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_paybacked).performClick();
        // nextStarted waits for each started intent and removes it, so each row click is checked
        // against its own intent.
        Intent payback = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), payback.getComponent().getClassName());
        assertTrue(payback.getStringExtra("url").endsWith("pages/payback?iouId=" + id));
        assertEquals(screen.getString(R.string.webview_confirm_title), payback.getStringExtra("title"));
        screen.findViewById(R.id.iou_detail_legal_text).performClick();
        assertTrue(nextStarted(screen).getStringExtra("url").endsWith("pages/legal?iouId=" + id));

        screen.findViewById(R.id.iou_detail_iou_history).performClick();
        Intent history = nextStarted(screen);
        assertEquals(HistoryRecordActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(id, history.getLongExtra("id", 0));
        // The borrower is logged in, so the other party's name handed to the history screen is the
        // lender's.
        assertEquals("张三", history.getStringExtra("othername"));
    }

    /** The lender signs from the detail screen; the new signature shows on return. */
    @Test
    public void signFromDetail() {
        // The lender makes this IOU, so the document 201 signed here is the maker's own signature.
        login(LENDER, null);
        long id = lenderIou("李四");
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_lender_info_docs).performClick();
        DialogUtil.firstButton.performClick();
        // peek, not get, leaves the for-result request queued for follow(screen) below.
        ShadowActivity.IntentForResult request = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(999, request.requestCode);
        assertEquals(222, request.intent.getIntExtra("way", 0));
        assertEquals(DocumentApi.CODE_201, request.intent.getIntExtra("docType", 0));
        assertEquals(id, request.intent.getLongExtra("id", 0));
        // Signing uploads document 201 to the IOU; as its first document it sits at index 0 of
        // relatedDocs.
        DraftSendTest.sign((SignatureActivity) follow(screen));
        assertEquals(201, detail(id).relatedDocs.get(0).getDocType());

        // Delivering result code 9090 for that request makes the screen show SignatureActivity's
        // static bitmap. assertSame requires that very object, not an equal one.
        shadowOf(screen).receiveResult(request.intent, 9090, null);
        ImageView signature = (ImageView) screen.findViewById(R.id.iou_detail_lender_info_docs_image);
        assertSame(SignatureActivity.signatureBitmap, ((BitmapDrawable) signature.getDrawable()).getBitmap());
    }

    /** Unverified, the borrower's signature area asks for identity step 1; named, step 2. */
    @Test
    public void verifyIdentityFromDetail() {
        // A fresh phone with no name is unverified, so the signature area leads to identity step 1
        // instead of the signing pad.
        login("13900000903", null);
        long id = borrowerIou("张三");
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_borrower_info_docs).performClick();
        DialogUtil.firstButton.performClick();
        ShadowActivity.IntentForResult step1 = shadowOf(screen).getNextStartedActivityForResult();
        // The for-result start also sits in the queue of plain started activities. Taking it here
        // keeps nextStarted(named) below from returning this stale AuthSep1 intent.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthSep1Activity.class.getName(), step1.intent.getComponent().getClassName());
        assertEquals(999, step1.requestCode);
        assertEquals(2, step1.intent.getIntExtra("method", 0));
        assertEquals(2, step1.intent.getIntExtra("identity", 0));
        assertEquals(id, step1.intent.getLongExtra("id", 0));

        // Logging in again with a name moves the account past step 1, so the same click now leads
        // to step 2.
        login("13900000903", "王六");
        IOUDetailActivity named = open(id);
        named.findViewById(R.id.iou_detail_borrower_info_docs).performClick();
        DialogUtil.firstButton.performClick();
        assertEquals(AuthSep2Activity.class.getName(), nextStarted(named).getComponent().getClassName());
    }

    /** The lender's urge button opens the schedule; urging there shows the stub's task. */
    @Test
    public void urgeRepayment() {
        long id = running();
        login(LENDER, null);
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_accept_left).performClick();
        UrgeRepayActivity urge = (UrgeRepayActivity) follow(screen);
        // Before any urge the IOU has no task, and the app row shows the deny text. Waiting for it
        // ensures the first load has finished before the button is clicked.
        await(() -> urge.getString(R.string.deny_urge_repay).equals(text(urge, R.id.urge_notify_app)));
        urge.findViewById(R.id.urge_button).performClick();
        // Urging creates the task; the SMS row fills once the new task is read back.
        await(() -> text(urge, R.id.urge_notify_sms).endsWith("将为您短信催债"));
        assertTrue(text(urge, R.id.urge_notify_app).endsWith("完成app催债"));
    }

    /**
     * The borrower declares repayment, the lender confirms it, and the IOU is settled; the
     * contract signed on the settled IOU (document 205) shows on it.
     */
    @Test
    public void repayAndSettle() throws Exception {
        long id = running();
        login(BORROWER, null);
        IOUDetailActivity screen = open(id);
        // iou_detail_button is the borrower's repayment declaration on an ongoing IOU; the
        // dialog's first button confirms it.
        screen.findViewById(R.id.iou_detail_button).performClick();
        DialogUtil.firstButton.performClick();
        IOUDetailActivity declared = reopen(screen);
        assertEquals(710, detail(id).getStatus());
        assertEquals(View.VISIBLE, declared.findViewById(R.id.iou_detail_completed_layout).getVisibility());

        login(LENDER, null);
        IOUDetailActivity lender = open(id);
        // For the lender on a 710 IOU, the right button confirms repayment and moves it to 1200
        // (settled), after which the button bar is hidden.
        lender.findViewById(R.id.iou_detail_accept_right).performClick();
        IOUDetailActivity settled = reopen(lender);
        assertEquals(1200, detail(id).getStatus());
        assertEquals(View.VISIBLE, settled.findViewById(R.id.iou_detail_completed_layout).getVisibility());
        assertEquals(View.GONE, settled.findViewById(R.id.iou_detail_button_bar).getVisibility());

        settled.findViewById(R.id.iou_detail_contract_image).performClick();
        DialogUtil.firstButton.performClick();
        // way 444 with document 205 marks the contract signing on a settled IOU, against way 222
        // with 201 for the lender's signature in signFromDetail.
        ShadowActivity.IntentForResult request = shadowOf(settled).peekNextStartedActivityForResult();
        assertEquals(444, request.intent.getIntExtra("way", 0));
        assertEquals(DocumentApi.CODE_205, request.intent.getIntExtra("docType", 0));
        DraftSendTest.sign((SignatureActivity) follow(settled));
        String contract = detail(id).relatedDocs.stream().filter(d -> d.getDocType() == DocumentApi.CODE_205)
                .findFirst().get().getDocUrl();
        // A freshly opened screen has to load the contract URL itself. Its private contractUrl
        // field is read by reflection and compared with the stored document.
        IOUDetailActivity shown = open(id);
        Field shownUrl = IOUDetailActivity.class.getDeclaredField("contractUrl");
        shownUrl.setAccessible(true);
        assertEquals(contract, shownUrl.get(shown));
    }

    /** A failed urge request only shows its message; the schedule on screen stays. */
    @Test
    public void failedUrgeKeepsSchedule() {
        long id = running();
        login(LENDER, null);
        UrgeRepayActivity urge = start(UrgeRepayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UrgeRepayActivity.class).putExtra("id", id));
        // The first urge succeeds and sets up the schedule, whose text is kept for the comparison
        // after the failure.
        urge.findViewById(R.id.urge_button).performClick();
        await(() -> text(urge, R.id.urge_notify_sms).endsWith("将为您短信催债"));
        String schedule = text(urge, R.id.urge_notify_app);
        // The current API base URL is saved so finally can restore it for later tests. Pointing at
        // loopback port 1 is meant to make the next request fail, which relies on the client
        // reading the property per request.
        String url = System.getProperty("beltarix.api.url");
        System.setProperty("beltarix.api.url", "http://127.0.0.1:1/api/");
        try {
            ShadowToast.reset();
            // with a task shown the button only refuses, so the urge is asked of IouManager
            IouManager.getInstance().urgeRepay(id);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The failure surfaces only as a toast, and the app row still holds the schedule read
            // before.
            assertEquals(schedule, text(urge, R.id.urge_notify_app));
        } finally {
            System.setProperty("beltarix.api.url", url);
        }
    }

    /** A schedule the server refuses shows the deny texts and says why. */
    @Test
    public void refusedScheduleShowsTheDenyTexts() {
        long id = running();
        login(LENDER, null);
        // After staleTicket, the screen's schedule request is refused. Resetting the toasts first
        // lets the wait below see only the toast that this refusal raises.
        staleTicket();
        ShadowToast.reset();
        UrgeRepayActivity urge = start(UrgeRepayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UrgeRepayActivity.class).putExtra("id", id));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(urge.getString(R.string.deny_urge_repay), text(urge, R.id.urge_notify_app));
    }

    /**
     * The maker's title-bar dialogs lead on: 去认证 to identity step 1, 去上传 to the ID photos, 去签名
     * to the signing pad for the maker's side (202 the borrower's, 201 the lender's).
     */
    @Test
    public void titleBarDialogsLeadOn() throws Exception {
        // A new, unnamed phone making a borrower IOU: the title-bar dialog first leads to identity
        // step 1.
        login("13900000904", null);
        long borrowed = borrowerIou("张三");
        assertEquals(AuthSep1Activity.class.getName(), titleBarGoOn(borrowed).getComponent().getClassName());
        login("13900000904", "赵七");
        assertEquals(AuthSep2Activity.class.getName(), titleBarGoOn(borrowed).getComponent().getClassName());
        // Once verified, the same dialog leads to the signing pad for the borrower's document 202.
        verified("13900000904", "赵七");
        login("13900000904", null);
        assertEquals(DocumentApi.CODE_202, titleBarGoOn(borrowed).getIntExtra("docType", 0));

        // A second unnamed phone as lender also starts at step 1. Once named, it goes straight to
        // signing 201, without the verification the borrower needed.
        login("13900000905", null);
        long lent = lenderIou("李四");
        assertEquals(AuthSep1Activity.class.getName(), titleBarGoOn(lent).getComponent().getClassName());
        login("13900000905", "钱八");
        assertEquals(DocumentApi.CODE_201, titleBarGoOn(lent).getIntExtra("docType", 0));
    }

    /**
     * Removing asks first, and 再想想 keeps the IOU; the lender who signs on the screen gets the
     * buttons of the new state on return: none while the borrower's side waits.
     */
    @Test
    public void removeAsksFirstAndSigningRenewsButtons() {
        long id = borrowerRequest();
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.iou_detail_accept_right).performClick();
        // The first button carries the continue_on label, and in creatorRemoves that button
        // removes. The second button dismisses, leaving status 101.
        assertEquals(screen.getString(R.string.continue_on), DialogUtil.firstButton.getText().toString());
        DialogUtil.secondButton.performClick();
        assertEquals(101, detail(id).getStatus());

        login(LENDER, null);
        // A fresh lender IOU at status 100 still shows the button bar before its maker signs.
        IOUDetailActivity lender = open(lenderIou("李四"));
        assertEquals(View.VISIBLE, lender.findViewById(R.id.iou_detail_button_bar).getVisibility());
        lender.findViewById(R.id.iou_detail_lender_info_docs).performClick();
        DialogUtil.firstButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(lender).peekNextStartedActivityForResult();
        DraftSendTest.sign((SignatureActivity) follow(lender));
        // With the lender's document 201 in, the stub counts the lender as accepted and the IOU
        // waits for the borrower (status 200). The renewed screen hides the bar, and the test
        // polls because the reload completes after the result is delivered.
        shadowOf(lender).receiveResult(request.intent, 9090, null);
        await(() -> lender.findViewById(R.id.iou_detail_button_bar).getVisibility() == View.GONE);
    }

    /** 李四's request to 张三, accepted by 李四 (the borrower's own signature): waits for 张三. */
    private static long borrowerRequest() {
        // Leaves the borrower logged in. The maker's own accept sets only the borrower side, so
        // the status goes from 200 to 101.
        login(BORROWER, null);
        long id = borrowerIou("张三");
        reply(AcceptByBorrowerEvent.class, () -> IouManager.getInstance().acceptByBorrower(id));
        return id;
    }

    /** 张三's IOU to 李四, accepted by 张三: waits for 李四. */
    private static long lenderOffer() {
        // Leaves the lender logged in. The maker's accept sets only the lender side, so the status
        // goes from 100 to 200.
        login(LENDER, null);
        long id = lenderIou("李四");
        reply(AcceptByLenderEvent.class, () -> IouManager.getInstance().acceptByLender(id));
        return id;
    }

    /** An IOU both have accepted. */
    private static long running() {
        // The lender's accept, as the party who did not make the IOU, sets both sides, giving 800
        // and leaving the lender logged in.
        long id = borrowerRequest();
        login(LENDER, null);
        reply(AcceptByLenderEvent.class, () -> IouManager.getInstance().acceptByLender(id));
        return id;
    }

    private static IOUDetailActivity open(long id) {
        return open(id, true);
    }

    /**
     * With loaded, the helper waits until the status text is non-empty, the sign that the detail
     * reply has reached the views.
     */
    private static IOUDetailActivity open(long id, boolean loaded) {
        IOUDetailActivity screen = start(IOUDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IOUDetailActivity.class).putExtra("id", id));
        if (loaded) {
            await(() -> text(screen, R.id.iou_detail_status).length() > 0);
        }
        return screen;
    }

    /** After an action the screen restarts itself: the new one, loaded. */
    private static IOUDetailActivity reopen(IOUDetailActivity screen) {
        // Waiting for isFinishing first makes sure the restart has been requested before
        // follow(screen) is asked for the next activity.
        await(screen::isFinishing);
        IOUDetailActivity next = (IOUDetailActivity) follow(screen);
        await(() -> text(next, R.id.iou_detail_status).length() > 0);
        return next;
    }

    /** The screen that the detail's title-bar dialog opens through its first button. */
    private static Intent titleBarGoOn(long id) {
        IOUDetailActivity screen = open(id);
        screen.findViewById(R.id.title_bar_right_image).performClick();
        // The title-bar dialog's first button is the go-on choice, and nextStarted returns the
        // intent it starts.
        DialogUtil.firstButton.performClick();
        return nextStarted(screen);
    }

    private static Intent nextStarted(Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }
}
