package com.beltarix.android;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.activity.SignatureActivity;
import com.beltarix.android.api.DocumentApi;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.ApiEvent;
import com.beltarix.android.event.user.NameAndIdCardEvent;
import com.beltarix.android.event.user.UploadIdCardFrontEvent;
import com.beltarix.android.event.user.UploadIdCardPeopleEvent;
import com.beltarix.android.event.user.UploadIdCardReverseEvent;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.model.UserPassport;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.PopupUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cn.taldazo.cssdk.utils.CallDialogUtils;
import cn.taldazo.cssdk.utils.ImagePopupUtils;
import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests, which extend it: the stub server runs for each test class, the
 * user grants what the manifest asks for before each test, and after it the screens it opened close
 * (so they stop taking later tests' events). Steps: start screens as the device would, wait for the
 * stub server's replies, log in, draw a gesture with touch events.
 */
public abstract class UiFlow {

    public static final String ID_NUMBER = "11010519491231002X";

    protected static StubServer server;
    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /** Collects the reply events the app posts. */
    public static final class Replies {
        final List<ApiEvent> events = new ArrayList<ApiEvent>();

        public void onEventMainThread(ApiEvent event) {
            events.add(event);
        }
    }

    /** The device's media store: a file handed to a camera app keeps its place; a picked picture names its file. */
    public static class Media extends ContentProvider {
        public static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.pointSettings();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void grant() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        started.clear();
        DialogUtil.dismissDialog();
        PopupUtil.popupWindow = null;
        SignatureActivity.signatureBitmap = null;
        CallDialogUtils.dismissCallDialog();
        ImagePopupUtils.dismissPopup();
        server.pointSettings();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException("not started here");
    }

    /** The screen this one asked for, started as the device would start it. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
        }
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class of the screen this one asked for last, or null. */
    public static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Lets replies and posted work reach the screens until done, or fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the replies in flight arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the call and returns the first reply event of the type it brings. */
    public static <E extends ApiEvent> E reply(Class<E> type, Runnable call) {
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        try {
            call.run();
            await(() -> replies.events.stream().anyMatch(type::isInstance));
            return type.cast(replies.events.stream().filter(type::isInstance).findFirst().get());
        } finally {
            EventBus.getDefault().unregister(replies);
        }
    }

    /** A resource id by name, as the SDK looks its views up. */
    public static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    public static View view(Activity screen, String name) {
        return screen.findViewById(id(name));
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code on the login screen and enters the one the stub sent. */
    public static void enterCode(LoginActivity screen, String phone) {
        type(screen, R.id.phone_edit_text, phone);
        screen.findViewById(R.id.send_code_button).performClick();
        await(() -> server.smsCode(phone) != null && !screen.findViewById(R.id.send_code_button).isEnabled());
        type(screen, R.id.code_edit_text, server.smsCode(phone));
    }

    /** Logs in on the given login screen and waits until it has closed. */
    public static void login(LoginActivity screen, String phone) {
        enterCode(screen, phone);
        screen.findViewById(R.id.login_button).performClick();
        await(() -> AccountManager.isLoggedIn() && screen.isFinishing());
    }

    public static void login(String phone) {
        login(start(LoginActivity.class), phone);
    }

    /** Logs in through AccountManager with the code the stub sent; a name makes the user status 2. */
    public static long login(String phone, String name) {
        AccountManager.saveUserInfo((UserInfo) null);
        AccountManager.saveUserPassport((UserPassport) null);
        AccountManager.getInstance().sendValidationCode(phone);
        await(() -> server.smsCode(phone) != null);
        AccountManager.getInstance().login(phone, server.smsCode(phone), null);
        await(() -> AccountManager.isLoggedIn() && phone.equals(AccountManager.getUserInfo().getCellphone()));
        if (name != null && AccountManager.getUserInfo().getStatus() < 2) {
            reply(NameAndIdCardEvent.class, () -> new UserService().setNameAndIdNum(name, ID_NUMBER, null));
            await(() -> AccountManager.getUserInfo().getStatus() == 2);
        }
        return AccountManager.getUserInfo().getId();
    }

    /** Logs in, gives the name and uploads the three ID photos through the app's own services. */
    public static void verified(String phone, String name) throws IOException {
        login(phone, name);
        Class<?>[] replyTypes = {UploadIdCardFrontEvent.class, UploadIdCardReverseEvent.class, UploadIdCardPeopleEvent.class};
        for (int i = 0; i < 3; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id" + i + ".jpg");
            picture(file);
            int type = DocumentApi.CODE_101 + i;
            reply(replyTypes[i].asSubclass(ApiEvent.class),
                    () -> new UserService().uploadIdCard(file.getPath(), "jpg", type, null));
        }
    }

    /** A 640x400 JPEG photo at that path. */
    public static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Makes the stored ticket one the server does not know. */
    public static void staleTicket() {
        UserPassport passport = AccountManager.getUserPassport();
        passport.setTicket("0000");
        AccountManager.saveUserPassport(passport);
    }

    /** Draws the path, one digit '1'..'9' per node, on a gesture grid. */
    public static void draw(ViewGroup grid, String path) {
        long t = SystemClock.uptimeMillis();
        float[] at = center(grid, path.charAt(0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i < path.length(); i++) {
            at = center(grid, path.charAt(i));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, at[0], at[1], 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + path.length(), MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    private static float[] center(ViewGroup grid, char digit) {
        View node = grid.getChildAt(digit - '1');
        return new float[]{(node.getLeft() + node.getRight()) / 2f, (node.getTop() + node.getBottom()) / 2f};
    }

    /** The gesture grid a gesture screen put into its container. */
    public static ViewGroup grid(Activity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.gesture_container2)).getChildAt(0);
    }
}
