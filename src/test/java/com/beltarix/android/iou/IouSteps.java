package com.beltarix.android.iou;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beltarix.android.api.iou.IOUItemDetailResponse;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.CreateByBorrowerEvent;
import com.beltarix.android.event.iou.CreateByLenderEvent;
import com.beltarix.android.event.iou.IOUDetailEvent;

import static com.beltarix.android.UiFlow.reply;

/**
 * Shared steps of the IOU screen tests: IOUs made through IouManager, a finger on the signing pad.
 */
public final class IouSteps {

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
