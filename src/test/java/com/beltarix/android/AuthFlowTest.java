/*
 * Walks through identity verification with Robolectric and the inherited UiFlow helpers: the
 * status centre, steps one to three, and the page of submitted documents. Each test that signs in
 * uses its own phone number. Server replies land in the static AccountManager, whose user info and
 * detail the tests poll before asserting. The camera is played by photograph, which answers the
 * capture request after writing a file at the URI the screen supplied. The "method" extra tells
 * step screens where the flow began: 0 from the centre, 1 from the send screen, 2 from an IOU's
 * detail.
 */
package com.beltarix.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltarix.android.activity.AuthSep1Activity;
import com.beltarix.android.activity.AuthSep2Activity;
import com.beltarix.android.activity.AuthSep3Activity;
import com.beltarix.android.activity.AuthStatusActivity;
import com.beltarix.android.activity.IOUDetailActivity;
import com.beltarix.android.activity.IOUSendActivity;
import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.model.IOUModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity verification: the centre, the three steps and the submitted documents.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest extends UiFlow {

    /**
     * Before each test, registers the Media provider under MediaStore's authority, so media
     * requests made by the screens resolve inside Robolectric.
     */
    @Before
    public void deviceMedia() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Plays the camera app: writes a picture where the screen asked and answers OK. */
    private static void photograph(Activity screen, int view) throws IOException {
        // The screen must start an image-capture request for result carrying an EXTRA_OUTPUT URI;
        // the picture is written to that URI's path before the result is returned.
        screen.findViewById(view).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        // Robolectric also records a for-result start in the plain started list; consuming it here
        // keeps later getNextStartedActivity calls from returning the camera intent.
        shadowOf(screen).getNextStartedActivity();
        // The result carries no data intent, so the screen has to load the picture from the file
        // it named.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    /**
     * Waits for the user detail and then settles, so the centre has drawn the fetched state before
     * any view is checked.
     */
    private static AuthStatusActivity centre() {
        AuthStatusActivity centre = start(AuthStatusActivity.class);
        await(() -> AccountManager.getUserDetail() != null);
        settle();
        return centre;
    }

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both give false.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Logged out the centre asks for a login; then it shows "not verified" and routes to step 1. */
    @Test
    public void centreRoutesNewUser() {
        AuthStatusActivity centre = start(AuthStatusActivity.class);
        centre.findViewById(R.id.auth_status_layout_step_1).performClick();
        // Logged out, step 1 starts a login for result; the login is completed on that screen and
        // OK is then fed back to the centre.
        Intent asked = shadowOf(centre).getNextStartedActivityForResult().intent;
        login((LoginActivity) follow(centre), "13800000101");
        shadowOf(centre).receiveResult(asked, Activity.RESULT_OK, null);
        await(() -> AccountManager.getUserDetail() != null);
        settle();
        // After login the prompt shows and the info block stays hidden, which is the unverified
        // state.
        assertTrue(shown(centre, R.id.auth_status_layout_prompt));
        assertFalse(shown(centre, R.id.auth_status_layout_info));
        centre.findViewById(R.id.auth_status_layout_step_2).performClick();
        // Step 2 before step 1 is refused with a toast asking for name and ID number.
        await(() -> centre.getString(R.string.auth_please_put_name_and_idcard).equals(ShadowToast.getTextOfLatestToast()));
        centre.findViewById(R.id.auth_status_layout_step_1).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(AuthSep1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("method", -1));
    }

    /** Empty fields and a wrong check digit are refused; a good ID number goes on to step 2. */
    @Test
    public void step1NameAndIdNumber() {
        // Validation runs in order: an empty name first, then an empty ID number, then a number
        // whose check digit fails; none of these may start a screen.
        login("13800000102");
        AuthSep1Activity screen = start(AuthSep1Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                AuthSep1Activity.class).putExtra("method", 0));
        View submit = screen.findViewById(R.id.auth_sep1_btn_submit);
        submit.performClick();
        await(() -> "真实姓名不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.auth_sep1_edit_name, "张三");
        submit.performClick();
        await(() -> "身份证号不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.auth_sep1_edit_idcard, "110105194912310021");
        submit.performClick();
        await(() -> "身份证号格式不对！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextScreen(screen));
        type(screen, R.id.auth_sep1_edit_idcard, ID_NUMBER);
        submit.performClick();
        // Step 1's success shows as user status 2, and the ID number entered is stored in the user
        // info.
        await(() -> AccountManager.getUserInfo().getStatus() == 2);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthSep2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("method", -1));
        assertEquals(ID_NUMBER, AccountManager.getUserInfo().getIdNum());
    }

    /** The three photos are taken, uploaded and shown; submit then moves on to step 3. */
    @Test
    public void step2PhotosThenSubmit() throws IOException {
        login("13800000103", "李四");
        AuthStatusActivity centre = centre();
        centre.findViewById(R.id.auth_status_layout_step_2).performClick();
        AuthSep2Activity screen = (AuthSep2Activity) follow(centre);
        photograph(screen, R.id.auth_sep2_img_front);
        photograph(screen, R.id.auth_sep2_img_back);
        // Front and back are uploaded; submit must still refuse until the hand-held photo exists.
        await(() -> AccountManager.getUserDetail().getIdCardBackDocs() != null);
        screen.findViewById(R.id.auth_sep2_btn_submit).performClick();
        await(() -> screen.getString(R.string.auth_please_put_photo).equals(ShadowToast.getTextOfLatestToast()));
        photograph(screen, R.id.auth_sep2_img_hand);
        await(() -> AccountManager.getUserDetail().getIdCardWithPicDocs() != null);
        // After all three uploads the front list holds exactly one document.
        assertEquals(1, AccountManager.getUserDetail().getIdCardDocs().size());
        assertNotNull(((ImageView) screen.findViewById(R.id.auth_sep2_img_hand)).getDrawable());
        screen.findViewById(R.id.auth_sep2_btn_submit).performClick();
        // peek does not consume the intent, so the next line still receives it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthSep3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("method", -1));
        // Submitting step 2 raises the user status to 3.
        assertEquals(3, AccountManager.getUserInfo().getStatus());
    }

    /** Step 3's "next" returns to the centre, which now shows the user verified. */
    @Test
    public void step3ReturnsToVerifiedCentre() throws IOException {
        verified("13800000104", "王五");
        AuthSep3Activity done = start(AuthSep3Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                AuthSep3Activity.class).putExtra("method", 0));
        done.findViewById(R.id.auth_sep3_btn_next).performClick();
        // "next" finishes step 3 and starts the centre, which follow builds from that intent.
        assertTrue(done.isFinishing());
        AuthStatusActivity centre = (AuthStatusActivity) follow(done);
        await(() -> AccountManager.getUserDetail() != null);
        settle();
        assertTrue(shown(centre, R.id.auth_status_layout_done));
        ImageView status = (ImageView) centre.findViewById(R.id.auth_status_img_status);
        // The status image is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_auth_status_done, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) centre.findViewById(R.id.auth_status_txt_id)).getText().toString().contains("王五"));
        // For a verified user, step 2 opens the identity detail page instead of the photo step.
        centre.findViewById(R.id.auth_status_layout_step_2).performClick();
        assertEquals("IdentityDetailActivity", nextScreen(centre));
    }

    /** From the send (1) or detail (2) screen, "next" goes back there with the IOU. */
    @Test
    public void step3ReturnsToWhereTheFlowBegan() {
        // An empty IOU is enough: the send screen only has to receive it back as the "iou" extra.
        IOUModel iou = new IOUModel();
        AuthSep3Activity fromSend = start(AuthSep3Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                AuthSep3Activity.class).putExtra("method", 1).putExtra("iou", iou));
        fromSend.findViewById(R.id.auth_sep3_btn_next).performClick();
        Intent send = shadowOf(fromSend).getNextStartedActivity();
        assertEquals(IOUSendActivity.class.getName(), send.getComponent().getClassName());
        assertNotNull(send.getSerializableExtra("iou"));

        // From a detail screen the IOU id 7 must be handed back unchanged.
        AuthSep3Activity fromDetail = start(AuthSep3Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                AuthSep3Activity.class).putExtra("method", 2).putExtra("id", 7L));
        fromDetail.findViewById(R.id.auth_sep3_btn_next).performClick();
        Intent detail = shadowOf(fromDetail).getNextStartedActivity();
        assertEquals(IOUDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7L, detail.getLongExtra("id", 0));
    }

    /** The submitted documents show all three photos, fitted to the screen width. */
    @Test
    public void submittedDocumentsShowPhotos() throws IOException {
        verified("13800000105", "赵六");
        AuthStatusActivity centre = centre();
        centre.findViewById(R.id.auth_status_layout_step_2).performClick();
        Activity documents = follow(centre);
        int[] images = {R.id.authinfo_img_front, R.id.authinfo_img_back, R.id.authinfo_img_hold};
        // Each photo is expected to be the display width less 40 pixels; at a 480-pixel display
        // that is 440 wide and 440 * 400 / 640 = 275 high, with integer division.
        int width = documents.getWindowManager().getDefaultDisplay().getWidth() - 40;
        for (int id : images) {
            ImageView image = (ImageView) documents.findViewById(id);
            // Each photo is sized only after its image loads, so the width is polled per image.
            await(() -> image.getLayoutParams().width == width);
            assertNotNull(image.getDrawable());
            assertEquals(width * 400 / 640, image.getLayoutParams().height);
        }
    }
}
