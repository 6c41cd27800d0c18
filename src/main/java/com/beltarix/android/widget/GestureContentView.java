/*
 * Runs a 3x3 pattern lock. onLayout places nine ImageView nodes in a square and gives each an
 * ImageRegion hit box. Every touch goes to this view: pick links each unlinked node under the
 * finger, appending its number to path and its region to selected, and dispatchDraw joins the
 * linked centres with lines. On release, finishInput reports the path in set mode or compares it
 * with password in verify mode. clearDrawState resets everything through clearTask and ignores
 * touches until that reset has run.
 */
package com.beltarix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltarix.android.model.ImageRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of gesture nodes that the finger links by drawing. The path is one digit per node,
 * '1' to '9' row by row. Set mode reports the path; verify mode compares it with the password.
 */
public class GestureContentView extends ViewGroup {

    /** ImageRegion states: untouched, linked by the finger, part of a path that did not match. */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SELECTED = 1;
    private static final int STATE_WRONG = 2;

    private final boolean isVerify;
    private final String password;
    private final GestureInputListener listener;

    private final List<ImageView> nodeViews = new ArrayList<ImageView>();
    private final List<ImageRegion> regions = new ArrayList<ImageRegion>();
    /**
     * Linked regions in linking order, kept in step with the digits in path; dispatchDraw joins
     * neighbouring entries.
     */
    private final List<ImageRegion> selected = new ArrayList<ImageRegion>();
    private final StringBuilder path = new StringBuilder();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler();
    private float touchX;
    private float touchY;
    private boolean drawing = false;
    /**
     * Set when a verify attempt fails; it keeps the nodes in STATE_WRONG across a relayout and
     * switches the line colour.
     */
    private boolean wrong = false;
    /** Set by clearDrawState; no touch is taken until the clear has run. */
    private boolean waitingClear = false;

    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            for (ImageRegion region : selected) {
                region.setState(STATE_NORMAL);
            }
            selected.clear();
            path.setLength(0);
            wrong = false;
            drawing = false;
            waitingClear = false;
            invalidate();
        }
    };

    public GestureContentView(Context context, boolean isVerify, String password, GestureInputListener listener) {
        super(context);
        this.isVerify = isVerify;
        this.password = password;
        this.listener = listener;
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 9; i++) {
            ImageView node = new ImageView(context);
            nodeViews.add(node);
            addView(node);
        }
    }

    /**
     * Puts this view into its container, filling it.
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Resets the nodes and lines after delayTime ms; touches are ignored until then.
     */
    public void clearDrawState(long delayTime) {
        waitingClear = true;
        // Removing any pending clear first means a newer call replaces the earlier delay instead
        // of adding a second run.
        handler.removeCallbacks(clearTask);
        if (delayTime > 0) {
            handler.postDelayed(clearTask, delayTime);
        } else {
            // A delay of zero or less resets at once, so waitingClear is already false again when
            // this returns.
            clearTask.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        // The side is the width, capped by the height unless the height is unbounded, so the grid
        // stays square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Each node is two thirds of a third of the side, with integer steps from left to right: a
        // side of 900 gives 300, then 600, then 200.
        int nodeSize = side / 3 * 2 / 3;
        int childSpec = MeasureSpec.makeMeasureSpec(nodeSize, MeasureSpec.EXACTLY);
        for (View node : nodeViews) {
            node.measure(childSpec, childSpec);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int block = Math.min(r - l, b - t) / 3;
        int nodeSize = block * 2 / 3;
        // Centres a node in its block. Block 300 and node 200 give margin 50, so the middle node
        // (i = 4, column 1, row 1) sits at left 350, top 350.
        int margin = (block - nodeSize) / 2;
        // Regions are rebuilt only on a size change or the first layout, because their bounds come
        // from these positions.
        boolean rebuild = changed || regions.isEmpty();
        if (rebuild) {
            regions.clear();
            selected.clear();
        }
        for (int i = 0; i < nodeViews.size(); i++) {
            int left = (i % 3) * block + margin;
            int top = (i / 3) * block + margin;
            ImageView node = nodeViews.get(i);
            node.layout(left, top, left + nodeSize, top + nodeSize);
            if (rebuild) {
                // The last argument numbers the nodes 1 to 9 row by row, matching the mapping
                // below that turns the digit '1' into list index 0.
                ImageRegion region = new ImageRegion(left, left + nodeSize, top, top + nodeSize, node, i + 1);
                region.setState(STATE_NORMAL);
                regions.add(region);
            }
        }
        // After a rebuild, the new regions are re-marked from path, so a pattern in progress or a
        // failed pattern survives the size change. The digit '5', for example, maps back to index
        // 4.
        for (int i = 0; rebuild && i < path.length(); i++) {
            ImageRegion region = regions.get(path.charAt(i) - '1');
            region.setState(wrong ? STATE_WRONG : STATE_SELECTED);
            selected.add(region);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch here keeps the node ImageViews from receiving any.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a clear is pending, each event is consumed and ignored, so a result on show cannot
        // be drawn over.
        if (waitingClear) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                pick(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    pick(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    finishInput();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearTask.run();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void pick(float x, float y) {
        for (ImageRegion region : regions) {
            if (x >= region.getLeftX() && x <= region.getRightX() && y >= region.getTopY()
                    && y <= region.getBottomY() && !selected.contains(region)) {
                region.setState(STATE_SELECTED);
                selected.add(region);
                path.append(region.getIndex());
            }
        }
    }

    private void finishInput() {
        // A release that linked no node reports nothing.
        if (path.length() == 0) {
            return;
        }
        String code = path.toString();
        if (!isVerify) {
            listener.onGestureCodeInput(code);
        } else if (code.equals(password)) {
            listener.onCheckedSuccess();
        } else {
            // A mismatch keeps path and selection and marks them wrong; they stay that way until
            // clearTask runs.
            wrong = true;
            for (ImageRegion region : selected) {
                region.setState(STATE_WRONG);
            }
            listener.onCheckedFail();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The colour is chosen each frame from wrong: one value for a failed match, another
        // otherwise.
        linePaint.setColor(wrong ? 0xffc70c1e : 0xff3a8ee6);
        for (int i = 1; i < selected.size(); i++) {
            ImageRegion from = selected.get(i - 1);
            ImageRegion to = selected.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), linePaint);
        }
        // While the finger is down, one more line runs from the newest node's centre to the
        // current touch point.
        if (drawing && !selected.isEmpty()) {
            ImageRegion last = selected.get(selected.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), touchX, touchY, linePaint);
        }
        // The children are drawn after the lines, so the node images sit on top of them.
        super.dispatchDraw(canvas);
    }
}
