/*
 * Exercises the IOU lists of each role and an IOU's history against the stub server. lend creates
 * an IOU as the logged-in lender and returns the id from the answering CreateByLenderEvent. lists
 * opens the list screen for the role given in the identity extra. tab finds a pager page's
 * fragment by its tag, and rows and cell read that page's list and render a single row through the
 * adapter. pull fakes a finger drag that sets off pull-to-refresh at either end of a list. Tests
 * first log in each party with a name, then switch between them with login(phone).
 */
package com.beltarix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltarix.android.activity.IOUDetailActivity;
import com.beltarix.android.activity.IOUItemListActivity;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.AcceptByBorrowerEvent;
import com.beltarix.android.event.iou.CancelIOUEvent;
import com.beltarix.android.event.iou.CreateByLenderEvent;
import com.beltarix.android.fragment.IouListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * My IOUs: the three lists per role with paging, and an IOU's history.
 */
@RunWith(RobolectricTestRunner.class)
public class IouListTest extends UiFlow {

    /** As the logged-in lender: a new IOU to the named borrower; returns its id. */
    private static long lend(String borrower, int amount) {
        // reply runs the call and returns the event posted in answer; getId is the new IOU's id.
        return reply(CreateByLenderEvent.class, () -> IouManager.getInstance()
                .createByLender(borrower, amount, 10f, "2024-01-01 12:00:00", 30)).getId();
    }

    private static IOUItemListActivity lists(int identity) {
        return start(IOUItemListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IOUItemListActivity.class).putExtra("identity", identity));
    }

    private static IouListFragment tab(IOUItemListActivity screen, int index) {
        // "android:switcher:<pager id>:<index>" is the tag FragmentPagerAdapter gives each page's
        // fragment.
        return (IouListFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.iou_list_pager + ":" + index);
    }

    private static ListView rows(IOUItemListActivity screen, int index) {
        // listView is the pull-to-refresh wrapper; the inner ListView is the one that holds the
        // adapter.
        return tab(screen, index).listView.getRefreshableView();
    }

    private static String cell(ListView list, int row, int id) {
        // Rendering a row through the adapter with no recycled view reads it even when the row is
        // not laid out on screen.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags a finger dy pixels up or down over the view. */
    private static void pull(View view, float dy) {
        // All events share one down time and are spaced 10 ms apart. The finger starts at the
        // centre and moves half of dy, then all of it; a negative dy drags up.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Each user sees each IOU in its tab and role, 20 a page; a row opens the detail. */
    @Test
    public void listsByRoleAndState() {
        String lender = "13800000081", borrower = "13800000082";
        login(borrower, "李四");
        login(lender, "王五");
        List<Long> ids = new ArrayList<Long>();
        // Makes 23 IOUs for amounts 100 to 122. One is cancelled and one accepted below, which
        // leaves 21 in the first tab.
        for (int i = 0; i < 23; i++) {
            ids.add(lend("李四", 100 + i));
        }
        // The first IOU (100) is cancelled by the lender, and it later shows in the finished tab.
        reply(CancelIOUEvent.class, () -> IouManager.getInstance().cancelIou(ids.get(0)));
        login(borrower);
        // As the borrower, accepting the second IOU (101) moves it to the ongoing tab.
        reply(AcceptByBorrowerEvent.class, () -> IouManager.getInstance().acceptByBorrower(ids.get(1)));

        // Identity 2 gives the borrower's lists, and identity 1 at the end gives the lender's.
        // Rows name the other party and that party's role.
        IOUItemListActivity screen = lists(2);
        ListView todo = rows(screen, 0);
        // The first page holds 20 of the 21 open IOUs, newest first, so row 0 is 122.
        await(() -> todo.getAdapter().getCount() == 20);
        assertEquals("122", cell(todo, 0, R.id.iou_list_item_amount));
        assertEquals("王五", cell(todo, 0, R.id.iou_list_item_name));
        assertEquals("地主(出借人)", cell(todo, 0, R.id.iou_list_item_role));
        // the next page comes with a pull up at the end of the list
        todo.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(tab(screen, 0).listView, -200);
        await(() -> todo.getAdapter().getCount() == 21);
        // The 21st row is 102, the oldest IOU still in this tab.
        assertEquals("102", cell(todo, 20, R.id.iou_list_item_amount));

        screen.findViewById(R.id.inactiveborrowbtn).performClick();
        ListView ongoing = rows(screen, 1);
        await(() -> ongoing.getAdapter().getCount() == 1);
        assertEquals("101", cell(ongoing, 0, R.id.iou_list_item_amount));
        screen.findViewById(R.id.finishedborrowbtn).performClick();
        ListView finished = rows(screen, 2);
        await(() -> finished.getAdapter().getCount() == 1);
        assertEquals("100", cell(finished, 0, R.id.iou_list_item_amount));
        // the other tabs' replies stayed out of the first tab
        assertEquals(21, todo.getAdapter().getCount());
        // back on the first tab, which the pager let go meanwhile: its list from the first page again
        screen.findViewById(R.id.myborrowbtn).performClick();
        // The recreated tab fetched page one again, so it is back to 20 rows starting at 122.
        await(() -> todo.getAdapter().getCount() == 20);
        assertEquals("122", cell(todo, 0, R.id.iou_list_item_amount));
        // a pull down at the top loads the first page again; the list hears at once that it emptied
        todo.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(tab(screen, 0).listView, 200);
        // Straight after the pull, the ListView's count already matches its adapter's, which means
        // it was told of the emptying at once. A ListView whose count lags its adapter has missed
        // a change notification.
        assertEquals(todo.getAdapter().getCount(), todo.getCount());
        await(() -> todo.getAdapter().getCount() == 20);

        // The ongoing row is the accepted IOU, so the detail it opens gets that IOU's id in the
        // "id" extra.
        ongoing.getAdapter().getView(0, null, ongoing).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // Strips the package so only the simple class name is compared.
        assertEquals("IOUDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals((long) ids.get(1), detail.getLongExtra("id", 0));

        // The same IOUs seen by the lender: each row names the borrower with the borrower role.
        login(lender);
        IOUItemListActivity mine = lists(1);
        ListView lent = rows(mine, 0);
        await(() -> lent.getAdapter().getCount() == 20);
        assertEquals("李四", cell(lent, 0, R.id.iou_list_item_name));
        assertEquals("农民(借款人)", cell(lent, 0, R.id.iou_list_item_role));
    }

    /** The history shows every step taken on the IOU, oldest first, under its heading. */
    @Test
    public void historyShowsEverySteps() {
        login("13800000084", "赵六");
        login("13800000083", "钱七");
        // A 500 IOU that the borrower accepts below, so its history holds two steps.
        long id = lend("赵六", 500);
        login("13800000084");
        reply(AcceptByBorrowerEvent.class, () -> IouManager.getInstance().acceptByBorrower(id));
        Activity detail = start(IOUDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IOUDetailActivity.class).putExtra("id", id));
        View historyRow = detail.findViewById(R.id.iou_detail_iou_history);
        // Waits until the detail has loaded, with its first-party name filled in, before the
        // history row is tapped.
        await(() -> historyRow.isShown() && "钱七".equals(((TextView) detail.findViewById(R.id.iou_detail_first_party_name)).getText().toString()));
        historyRow.performClick();
        Activity screen = follow(detail);
        ListView list = ((com.beltarix.android.pulltorefresh.PullToRefreshListView)
                screen.findViewById(R.id.record_refresh_list)).getRefreshableView();
        // Two entries, creation and then acceptance, oldest first.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("钱七借钱给我的日志", ((TextView) screen.findViewById(R.id.record_created)).getText().toString());
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) first.findViewById(R.id.history_log_first)).getText().toString().startsWith("钱七创建了借条：500元"));
        View last = list.getAdapter().getView(1, null, list);
        assertEquals("赵六确认了借条", ((TextView) last.findViewById(R.id.history_log_last)).getText().toString());
    }

    /** An expired session in a list clears the user and opens login, which goes back home when left. */
    @Test
    public void expiredSessionOpensForcedLogin() {
        login("13800000086");
        // From here the list's first request is refused: a toast appears, login opens with
        // isSetting, and the user is cleared.
        staleTicket();
        IOUItemListActivity screen = lists(2);
        await(() -> "\u5f53\u524d\u7528\u6237\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("LoginActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(next.getBooleanExtra("isSetting", false));
        assertFalse(AccountManager.isLoggedIn());
    }
}
