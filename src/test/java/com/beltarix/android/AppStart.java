package com.beltarix.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltarix.android.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start on this machine: the stub server stands in for both backends, Robolectric plays
 * the device. Launches the launcher twice (first run, then a later run) and prints each screen that
 * shows with its visible texts. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static StubServer server;

    /** Started before the app, whose SDK asks the server for a token as it starts. */
    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.pointSettings();
    }

    @Test
    public void start() throws Exception {
        // the user grants what the manifest asks for
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        System.out.println("== first run");
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        print(screen);
        ((ViewPager) screen.findViewById(R.id.loading_viewpager)).setCurrentItem(2);
        settle();
        screen.findViewById(R.id.jump_button).performClick();
        print(follow(screen));
        System.out.println("== second run");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(follow(splash));
        server.stop();
    }

    /** Starts the activity that the given one asked for, as the device would, and waits for replies. */
    static Activity follow(Activity from) throws InterruptedException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null)
            return from;
        Activity started = Robolectric.buildActivity(classOf(next), next).setup().get();
        settle();
        return started;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the stub server's replies reach the screen. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + ":" + texts);
        ViewPager lenders = (ViewPager) activity.findViewById(R.id.lender_view_pager);
        ViewPager borrowers = (ViewPager) activity.findViewById(R.id.borrower_view_pager);
        if (lenders != null && lenders.getAdapter() != null)
            System.out.println("  banners from the server: lender " + lenders.getAdapter().getCount()
                    + ", borrower " + borrowers.getAdapter().getCount());
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
