package com.beltarix.android.iou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beltarix.android.api.iou.IOUItemDetailResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.ApiEvent;
import com.beltarix.android.event.iou.CreateByBorrowerEvent;
import com.beltarix.android.event.iou.CreateByLenderEvent;
import com.beltarix.android.event.iou.IOUDetailEvent;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.model.UserPassport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the IOU screen tests: the stub server, users logged in through AccountManager,
 * IOUs made through IouManager, screens started as the device would start them.
 */
public final class IouSteps {

    static StubServer server;
    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /** Collects the reply events the app posts. */
    public static final class Replies {
        final List<ApiEvent> events = new ArrayList<ApiEvent>();

        public void onEventMainThread(ApiEvent event) {
            events.add(event);
        }
    }

    static void startServer() {
        server = StubServer.start();
        server.pointSettings();
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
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

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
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

    /** Runs the call and returns the first reply event of the type it brings. */
    static <E extends ApiEvent> E reply(Class<E> type, Runnable call) {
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

    /** Logs in through AccountManager with the code the stub sent; a name makes the user status 2. */
    static long login(String phone, String name) {
        AccountManager.saveUserInfo((UserInfo) null);
        AccountManager.saveUserPassport((UserPassport) null);
        AccountManager.getInstance().sendValidationCode(phone);
        await(() -> server.smsCode(phone) != null);
        AccountManager.getInstance().login(phone, server.smsCode(phone), null);
        await(() -> AccountManager.isLoggedIn() && phone.equals(AccountManager.getUserInfo().getCellphone()));
        if (name != null && AccountManager.getUserInfo().getStatus() < 2) {
            new UserService().setNameAndIdNum(name, "110101199001011237", null);
            await(() -> AccountManager.getUserInfo().getStatus() == 2);
        }
        return AccountManager.getUserInfo().getId();
    }

    /** The logged-in borrower's IOU naming the lender: 3600 at 10% from 2024-01-01 for 36 days. */
    static long borrowerIou(String lenderName) {
        return reply(CreateByBorrowerEvent.class, () -> IouManager.getInstance()
                .createByBorrower(lenderName, 3600, 10, "2024-01-01 12:00:00", 36)).getId();
    }

    /** The logged-in lender's IOU naming the borrower, with the same terms. */
    static long lenderIou(String borrowerName) {
        return reply(CreateByLenderEvent.class, () -> IouManager.getInstance()
                .createByLender(borrowerName, 3600, 10, "2024-01-01 12:00:00", 36)).getId();
    }

    /** The IOU as the stub reports it to the logged-in user. */
    static IOUItemDetailResponse detail(long iouId) {
        return reply(IOUDetailEvent.class, () -> IouManager.getInstance().viewDetail(iouId)).iouItemDetailResponse;
    }

    /** Strokes a line across the view, as a finger would. */
    static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }
}
