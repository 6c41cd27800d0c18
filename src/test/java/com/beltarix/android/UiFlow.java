package com.beltarix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beltarix.android.activity.LoginActivity;
import com.beltarix.android.callback.AccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests: start screens as the device would, wait for the stub server's
 * replies, log in through the login screen, draw a gesture with touch events.
 */
final class UiFlow {

    static StubServer server;
    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    static void startServer() {
        server = StubServer.start();
        server.pointSettings();
    }

    /** Before each test: the permissions the user grants; after it: the screens close. */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
    }

    static void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        started.clear();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException("not started here");
    }

    /** The screen this one asked for, started as the device would start it. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) {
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
    static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Lets replies and posted work reach the screens until done, or fails after 5 s. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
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
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code on the login screen and enters the one the stub sent. */
    static void enterCode(LoginActivity screen, String phone) {
        type(screen, R.id.phone_edit_text, phone);
        screen.findViewById(R.id.send_code_button).performClick();
        await(() -> server.smsCode(phone) != null && !screen.findViewById(R.id.send_code_button).isEnabled());
        type(screen, R.id.code_edit_text, server.smsCode(phone));
    }

    /** Logs in on the given login screen and waits until it has closed. */
    static void login(LoginActivity screen, String phone) {
        enterCode(screen, phone);
        screen.findViewById(R.id.login_button).performClick();
        await(() -> AccountManager.isLoggedIn() && screen.isFinishing());
    }

    static void login(String phone) {
        login(start(LoginActivity.class), phone);
    }

    /** Draws the path, one digit '1'..'9' per node, on a gesture grid. */
    static void draw(ViewGroup grid, String path) {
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
    static ViewGroup grid(Activity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.gesture_container2)).getChildAt(0);
    }
}
