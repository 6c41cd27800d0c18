/*
 * Wraps one scrolling view, built by the subclass, between a header hint row and a footer hint
 * row, and turns a vertical drag at either edge into a refresh request. trackPull records where a
 * touch starts. Once the drag is clearly vertical and the subclass reports the content at that
 * edge, it fixes pullDirection for the rest of the gesture. onInterceptTouchEvent then takes the
 * remaining events from the child, and onTouchEvent updates the hint and calls the listener on a
 * release past threshold.
 */
package com.beltarix.android.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.R;

/**
 * A vertical container around one scrolling view, with a hint row above it and one below. Pulling
 * down while the view is at its top, or up while it is at its end, further than the threshold and
 * letting go tells the listener; the hint stays until onRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private PullRefreshListener refreshListener;

    private float downX;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Release distance in pixels, 60 dp scaled by density: at density 2.0 a pull must reach
        // 120 px.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerView = createHintView(context);
        // createRefreshableView runs inside this superclass constructor, before any subclass field
        // initialisers, so it must not rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        footerView = createHintView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createHintView(Context context) {
        TextView hint = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        hint.setGravity(android.view.Gravity.CENTER);
        hint.setVisibility(GONE);
        return hint;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setOnRefreshListener(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Ends a pull-down refresh: the header hint goes away. */
    public void onRefreshComplete() {
        headerView.setVisibility(GONE);
    }

    /** Ends a pull-up load: the footer hint goes away. */
    public void onPullUpRefreshComplete() {
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        // ACTION_DOWN resets the direction to 0, so the down event reaches the child. Once a move
        // fixes a direction, returning true diverts the rest of the gesture to onTouchEvent.
        return pullDirection != 0;
    }

    /** Remembers where a touch starts and, once it moves far enough vertically, which way it pulls. */
    private void trackPull(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            pullDirection = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pullDirection == 0) {
            float dy = event.getY() - downY;
            // Vertical travel must pass the touch slop and exceed horizontal travel. With a slop
            // of 16, dy 30 and dx 10 counts, but dy 30 and dx 40 does not.
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
                    pullDirection = 1;
                } else if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
                    pullDirection = -1;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached directly when no child takes the touch, so the pull is tracked here as well.
        trackPull(event);
        if (pullDirection == 0) {
            // With no pull under way, it still claims the touch while either pull is enabled, so
            // the later events of the gesture keep arriving here.
            return pullRefreshEnabled || pullLoadEnabled;
        }
        // Multiplying by the direction makes travel in the chosen direction positive. Pulling up
        // from downY 500 to 350 gives (350 - 500) * -1 = 150.
        float distance = (event.getY() - downY) * pullDirection;
        boolean ready = distance >= threshold;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection > 0) {
                    // The hint switches to the ready wording once the distance reaches threshold,
                    // and back again if the finger returns.
                    showHint(headerView, ready ? R.string.pull_to_refresh_header_hint_ready
                            : R.string.pull_to_refresh_header_hint_normal);
                } else {
                    showHint(footerView, ready ? R.string.pull_to_refresh_footer_hint_ready
                            : R.string.pull_to_refresh_header_hint_normal2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection;
                // The direction is cleared before the listener is called, so the next gesture
                // starts with no direction.
                pullDirection = 0;
                TextView hint = direction > 0 ? headerView : footerView;
                if (!ready) {
                    hint.setVisibility(GONE);
                    return true;
                }
                // The loading hint stays visible, even when no listener is set, until
                // onRefreshComplete or onPullUpRefreshComplete hides it.
                showHint(hint, R.string.pull_to_refresh_header_hint_loading);
                if (refreshListener != null) {
                    if (direction > 0) {
                        refreshListener.onPullDownToRefresh(this);
                    } else {
                        refreshListener.onPullUpToRefresh(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel during an active pull hides both hint rows, including a loading hint
                // still shown from an earlier release.
                pullDirection = 0;
                headerView.setVisibility(GONE);
                footerView.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    private void showHint(TextView hint, int textId) {
        hint.setText(textId);
        hint.setVisibility(VISIBLE);
    }
}
