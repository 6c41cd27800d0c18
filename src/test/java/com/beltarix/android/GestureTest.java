/*
 * Drives the gesture lock screens through the UiFlow helpers. lockWith writes a saved gesture and
 * its flags straight into AccountManager, so a test can begin on a locked app without going
 * through the set screen. draw traces a path over the dot grid, and waitOutWrongPath moves the
 * main looper on until a wrongly drawn path is no longer marked. The tests cover setting a
 * gesture, verifying it with a countdown of remaining tries, logout on the fifth failure, the lock
 * coming back after screen off/on and after Home, and the marked path surviving a relayout. Every
 * test that draws again after a refusal waits out the marked path first.
 */
package com.beltarix.android;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltarix.android.activity.GestureSetActivity;
import com.beltarix.android.activity.GestureVerifyActivity;
import com.beltarix.android.activity.MainActivity;
import com.beltarix.android.callback.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture lock: setting a gesture, verifying it, and the lock coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest extends UiFlow {

    /**
     * Sets the same three values that setGesture checks at its end: a saved gesture, the
     * first-gesture setup done, and the lock on. A screen started afterwards sees the app as
     * locked.
     */
    private static void lockWith(String gesture) {
        AccountManager.saveGesturePassword(gesture);
        AccountManager.setFirstGesture(false);
        AccountManager.setGestureEnabled(true);
    }

    private static void waitOutWrongPath() {
        // After 1300 ms no grid node is marked wrong any more, as wrongPathOutlastsRelayout shows,
        // so the next draw starts on a clear grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    /** Too short and a mismatch are refused, reset starts over, the same path twice is kept. */
    @Test
    public void setGesture() {
        GestureSetActivity screen = start(GestureSetActivity.class);
        TextView tip = (TextView) screen.findViewById(R.id.gesture_tip_text);
        ViewGroup grid = grid(screen);
        // Three dots is refused as too short, and the tip then carries the minimum-link message.
        draw(grid, "123");
        assertTrue(tip.getText().toString().contains("最少链接4个点"));
        // A valid first path is kept, and the tip asks for the same path again.
        draw(grid, "1478");
        assertEquals(screen.getString(R.string.reset_gesture_again), tip.getText().toString());
        // Reset drops the first path "1478", so "12369" below becomes the new first path instead
        // of counting as a mismatch against it.
        screen.findViewById(R.id.reset_btn).performClick();
        draw(grid, "12369");
        draw(grid, "12368");
        assertTrue(tip.getText().toString().contains("与上一次绘制不一致"));
        // A mismatch also starts an animation on the tip.
        assertNotNull(tip.getAnimation());
        waitOutWrongPath();
        // Matching the kept first path finishes the screen and stores that path with the lock
        // turned on.
        draw(grid, "12369");
        assertTrue(screen.isFinishing());
        assertEquals("12369", AccountManager.getGesturePassword());
        assertTrue(AccountManager.isGestureEnabled());
        assertFalse(AccountManager.isFirstGesture());
    }

    /** Back stays, a wrong gesture counts down, the right one closes the screen. */
    @Test
    public void verifyGesture() {
        lockWith("12369");
        GestureVerifyActivity screen = start(GestureVerifyActivity.class);
        // onKeyDown returns true and the screen stays up, so back consumes the key and cannot get
        // round the lock.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());
        draw(grid(screen), "1235");
        // One wrong attempt leaves four, which makes five tries in all; fifthWrongGestureLogsOut
        // depends on that count.
        assertTrue(((TextView) screen.findViewById(R.id.gesture_tip_text)).getText().toString().contains("还剩4次"));
        waitOutWrongPath();
        draw(grid(screen), "12369");
        assertTrue(screen.isFinishing());
    }

    /** The fifth wrong gesture logs out and opens the login screen. */
    @Test
    public void fifthWrongGestureLogsOut() {
        // A logged-in user is needed so that the logout after the fifth failure shows in
        // isLoggedIn.
        login("13800000011");
        lockWith("12369");
        GestureVerifyActivity screen = start(GestureVerifyActivity.class);
        for (int i = 0; i < 5; i++) {
            draw(grid(screen), "7896");
            waitOutWrongPath();
        }
        // Finishing is awaited rather than checked at once, because it may only follow later work
        // on the looper.
        await(screen::isFinishing);
        assertFalse(AccountManager.isLoggedIn());
        assertFalse(AccountManager.isGestureEnabled());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltarix.android.activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSetting", false));
    }

    /** With the lock on, home asks for the gesture, and again after screen off/on and after Home. */
    @Test
    public void lockComesBack() {
        lockWith("12369");
        MainActivity home = start(MainActivity.class);
        // With the lock on, starting home asks for the gesture at once.
        assertEquals("GestureVerifyActivity", nextScreen(home));
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The looper is idled so the broadcast receivers run before the next screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GestureVerifyActivity", nextScreen(home));
        // Home is paused first, as it would be when it leaves the foreground. The homekey
        // broadcast alone then starts nothing, but the resume that follows asks for the gesture
        // again.
        controllerOf(home).pause();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(home));
        controllerOf(home).resume();
        assertEquals("GestureVerifyActivity", nextScreen(home));
    }

    /** A screen destroyed without finishing, as on rotation, no longer asks for the gesture. */
    @Test
    public void destroyedScreenStopsAsking() {
        lockWith("12369");
        MainActivity home = start(MainActivity.class);
        assertEquals("GestureVerifyActivity", nextScreen(home));
        // Destroyed without finish, as on rotation. After that, screen off/on starts nothing from
        // this instance.
        controllerOf(home).pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(home));
    }

    /** A wrong gesture stays marked when a taller tip moves the grid, until the grid resets it. */
    @Test
    public void wrongPathOutlastsRelayout() {
        lockWith("12369");
        GestureVerifyActivity screen = start(GestureVerifyActivity.class);
        ViewGroup grid = grid(screen);
        // The height before the tip grows, kept so the check below proves the grid really moved.
        int side = grid.getHeight();
        draw(grid, "1235");
        // the tip takes more room than its empty line did
        ((TextView) screen.findViewById(R.id.gesture_tip_text)).setMinLines(2);
        // 100 ms is far short of the 1300 ms wait, so the wrong marks should still be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(side, grid.getHeight());
        // The path "1235" covers four nodes, and all four are marked.
        assertEquals(4, wrongNodes(grid));
        waitOutWrongPath();
        assertEquals(0, wrongNodes(grid));
    }

    /**
     * Counts the grid children whose background was made from gesture_finished, the drawable a
     * node shows while a wrong path is marked. It reads the resource id that Robolectric records
     * for each drawable.
     */
    private static int wrongNodes(ViewGroup grid) {
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            Drawable mark = grid.getChildAt(i).getBackground();
            count += shadowOf(mark).getCreatedFromResId() == R.drawable.gesture_finished ? 1 : 0;
        }
        return count;
    }
}
