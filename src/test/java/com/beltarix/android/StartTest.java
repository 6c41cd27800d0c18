/*
 * Covers the app's start and the home dashboard against the stub server. The first splash leads to
 * a three-page guide whose jump button opens home, while a later splash waits out its delay before
 * opening home. The home tests check banners for both roles, the borrower tab, the login prompt
 * when logged out, the lender's total after an IOU, back twice to exit, and the timed turning of
 * banner pages. shownIcon at the end reads the drawable resource a dot was made from.
 */
package com.beltarix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.activity.LoadingViewpagerActivity;
import com.beltarix.android.activity.MainActivity;
import com.beltarix.android.activity.SplashActivity;
import com.beltarix.android.activity.WebViewActivity;
import com.beltarix.android.api.config.BannerListResponse;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.config.BannerListEvent;
import com.beltarix.android.model.Banner;
import com.beltarix.android.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, first-run guide, and the home dashboard against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends UiFlow {

    @Test
    public void firstRunShowsGuideThenLaterRunsGoHomeAfterDelay() {
        // On the first run the splash opens the guide.
        Activity guide = UiFlow.follow(UiFlow.start(SplashActivity.class));
        assertTrue(guide instanceof LoadingViewpagerActivity);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.loading_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // Moves to the last guide page before jump is tapped.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.jump_button).performClick();
        assertTrue(UiFlow.follow(guide) instanceof MainActivity);

        // A second splash opens nothing at once; after 3 s of looper time it opens home and
        // finishes.
        SplashActivity splash = UiFlow.start(SplashActivity.class);
        assertEquals(null, UiFlow.nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("MainActivity", UiFlow.nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedOutHomeShowsBannersOfBothRolesAndAsksForLogin() {
        MainActivity home = UiFlow.start(MainActivity.class);
        ViewPager lenders = (ViewPager) home.findViewById(R.id.lender_view_pager);
        ViewPager borrowers = (ViewPager) home.findViewById(R.id.borrower_view_pager);
        // Banners arrive later, so the test waits for the lender pager to have pages. The stub
        // gives two for each role.
        UiFlow.await(() -> lenders.getAdapter() != null && lenders.getAdapter().getCount() > 0);
        assertEquals(2, lenders.getAdapter().getCount());
        assertEquals(2, borrowers.getAdapter().getCount());
        // Logged out, the total shows 0.00.
        assertEquals("0.00", ((TextView) home.findViewById(R.id.num)).getText().toString());

        home.findViewById(R.id.borrower_tab).performClick();
        assertEquals(home.getString(R.string.borrower_should),
                ((TextView) home.findViewById(R.id.main_title_text)).getText().toString());
        assertTrue(borrowers.isShown());
        assertFalse(lenders.isShown());

        home.findViewById(R.id.iou_list).performClick();
        DialogUtil.firstButton.performClick();
        assertEquals("LoginActivity", UiFlow.nextScreen(home));
    }

    @Test
    public void bannerTapOpensItsPage() {
        MainActivity home = UiFlow.start(MainActivity.class);
        ViewPager lenders = (ViewPager) home.findViewById(R.id.lender_view_pager);
        // Waits for the pager to lay out child views, and settle finishes pending work, so child 0
        // exists to be clicked.
        UiFlow.await(() -> lenders.getAdapter() != null && lenders.getChildCount() > 0);
        UiFlow.settle();
        lenders.getChildAt(0).findViewById(R.id.banner_image).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The tapped banner's url extra points at the lender page.
        assertTrue(page.getStringExtra("url").contains("pages/aboutLender"));
    }

    @Test
    public void loggedInHomeShowsTheCallersTotals() {
        UiFlow.login("13800000001");
        // The logged-in lender creates a 1000 IOU, and home's total should then read 1000.
        IouManager.getInstance().createByLender("张三", 1000, 10f, "2026-01-01", 30);
        UiFlow.settle();
        MainActivity home = UiFlow.start(MainActivity.class);
        TextView amount = (TextView) home.findViewById(R.id.num);
        // Waits until the total has left its 0.00 default and is not empty.
        UiFlow.await(() -> !"0.00".equals(amount.getText().toString()) && amount.getText().length() > 0);
        assertEquals(1000.0, Double.parseDouble(amount.getText().toString()), 0.001);
    }

    @Test
    public void backTwiceExits() {
        MainActivity home = UiFlow.start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only readies the exit; the second, with no time passed between them,
        // finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** A tab shows its own role's dot row, with the page its banners are on lit. */
    @Test
    public void tabShowsItsRolesDots() {
        MainActivity home = UiFlow.start(MainActivity.class);
        ViewPager lenders = (ViewPager) home.findViewById(R.id.lender_view_pager);
        UiFlow.await(() -> lenders.getAdapter() != null && lenders.getAdapter().getCount() > 0);
        // Moves the lender pager to page 1 to show that the borrower dots follow the borrower
        // pager, still at 0: dot 0 is lit as icon_point and dot 1 is icon_point_.
        lenders.setCurrentItem(1);
        home.findViewById(R.id.borrower_tab).performClick();
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.borrow_view_dots);
        assertTrue(dots.isShown());
        assertFalse(home.findViewById(R.id.lender_view_dots).isShown());
        assertEquals(R.drawable.icon_point, shownIcon(dots.getChildAt(0)));
        assertEquals(R.drawable.icon_point_, shownIcon(dots.getChildAt(1)));
    }

    /** With no banners for the role shown, home stays up and the other role's banners still turn. */
    @Test
    public void noBannersForTheRoleShown() {
        // An unreachable port makes the real banner fetch fail, and reply waits for that failed
        // event while home starts. A hand-made event then gives two banners in nongMin only, which
        // this test shows turning on the borrower pager.
        System.setProperty("beltarix.api.url", "http://127.0.0.1:1/api/");
        // The failing fetch's retries move the clock on, so the turns are timed after it has failed.
        MainActivity[] started = new MainActivity[1];
        UiFlow.reply(BannerListEvent.class, () -> started[0] = UiFlow.start(MainActivity.class));
        MainActivity home = started[0];
        BannerListResponse response = new BannerListResponse();
        response.nongMin.add(new Banner());
        response.nongMin.add(new Banner());
        BannerListEvent event = new BannerListEvent(0, "");
        event.setBannerListResponse(response);
        EventBus.getDefault().post(event);
        // 5 s on the lender tab, which has no banners, and home must stay up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        home.findViewById(R.id.borrower_tab).performClick();
        // 4 s on the borrower tab moves its pager from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.borrower_view_pager)).getCurrentItem());
    }

    /** The banners turn while home is up and stop once it is destroyed. */
    @Test
    public void bannersStopTurningOnceHomeIsGone() {
        MainActivity home = UiFlow.start(MainActivity.class);
        ViewPager lenders = (ViewPager) home.findViewById(R.id.lender_view_pager);
        UiFlow.await(() -> lenders.getAdapter() != null && lenders.getAdapter().getCount() > 0);
        // 5 s of looper time turns the lender pager one page, to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, lenders.getCurrentItem());
        UiFlow.controllerOf(home).pause().stop().destroy();
        // Another 5 s after destroy leaves the pager at 1, because the turning no longer runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, lenders.getCurrentItem());
    }

    private static int shownIcon(View dot) {
        // Each dot is an ImageView, and its drawable's recorded resource id tells lit from unlit.
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }
}
