/*
 * Adds a hidden head row above the list that the user can drag into view. Touch events drive a
 * four-state machine: a down at the top of the list starts tracking, each move sets the head's top
 * padding and state from the drag distance, and the up either starts a refresh and calls the
 * listener or hides the head again. The state stays REFRESHING, and new pulls are ignored, until
 * the owner calls onRefreshComplete. updateHead maps each state to the head's padding, arrow,
 * spinner and tip text.
 */
package cn.taldazo.cssdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

/**
 * A ListView with a pull-down head: pulling the top of the list down past the head's height and
 * letting go calls the OnHeadRefreshListener; onRefreshComplete hides the head again.
 */
public class DropdownListView extends ListView {
    /**
     * REFRESHING lasts from a release past the head's height until onRefreshComplete; DONE means
     * the head is hidden.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    // The head moves half as far as the finger.
    private static final int RATIO = 2;

    private View headView;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView tipsView;
    private int headHeight;
    private int state = DONE;
    /**
     * tracking is true from the down, or from the first move at the top, until the up or cancel;
     * startY is the finger's y where it began.
     */
    private boolean tracking = false;
    private float startY;
    private OnHeadRefreshListener refreshListener;

    public DropdownListView(Context context) {
        super(context);
        init(context);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropdownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", TaldaZo.getAppName());
    }

    private void init(Context context) {
        // The head layout and its child views are looked up by name in the package that
        // TaldaZo.getAppName() returns.
        int layout = getResources().getIdentifier("taldazo_dropdown_listview_head", "layout", TaldaZo.getAppName());
        headView = View.inflate(context, layout, null);
        arrowView = (ImageView) headView.findViewById(id("taldazo_imageview_dropdown_arrow"));
        progressBar = (ProgressBar) headView.findViewById(id("taldazo_progressbar_dropdown"));
        tipsView = (TextView) headView.findViewById(id("taldazo_textview_dropdown_tips"));
        // measure(0, 0) passes unspecified specs, so the head reports its natural height before
        // any layout; that height used as negative top padding pushes the head fully above the
        // list.
        headView.measure(0, 0);
        headHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -headHeight, 0, 0);
        // The head is added as not selectable, so tapping it gives no item click.
        addHeaderView(headView, null, false);
    }

    public void setOnRefreshListenerHead(OnHeadRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Hides the head after a refresh, whatever its result.
     */
    public void onRefreshComplete() {
        state = DONE;
        updateHead();
    }

    /**
     * A pull starts where the finger went down at the top of the list, also when a row took the
     * press.
     */
    private void startTracking(MotionEvent ev) {
        if (getFirstVisiblePosition() == 0 && state != REFRESHING) {
            tracking = true;
            startY = ev.getY();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Seeing the down here catches it before a row consumes it, so onTouchEvent still has a
        // start point for the drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTracking(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that reaches the top of the list mid-gesture starts tracking from the
                // current point, so the head follows from there.
                if (!tracking && getFirstVisiblePosition() == 0 && state != REFRESHING) {
                    tracking = true;
                    startY = ev.getY();
                }
                if (tracking && state != REFRESHING) {
                    // Example with a 60 px head: a 90 px drag gives 45, PULL_TO_REFRESH and top
                    // padding -15; a 130 px drag gives 65, RELEASE_TO_REFRESH and padding 5. An
                    // upward drag gives 0 or less and hides the head.
                    int pulled = (int) ((ev.getY() - startY) / RATIO);
                    if (pulled <= 0) {
                        state = DONE;
                    } else if (pulled >= headHeight) {
                        state = RELEASE_TO_REFRESH;
                    } else {
                        state = PULL_TO_REFRESH;
                    }
                    updateHead();
                    if (state != DONE) {
                        headView.setPadding(0, pulled - headHeight, 0, 0);
                        // The list stays still while the head is pulled.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking && state != REFRESHING) {
                    // Without a listener a full pull just hides the head again, so REFRESHING is
                    // never entered.
                    if (state == RELEASE_TO_REFRESH && refreshListener != null) {
                        state = REFRESHING;
                        updateHead();
                        refreshListener.onHeadRefresh();
                    } else {
                        state = DONE;
                        updateHead();
                    }
                }
                // Reset on every up or cancel, so the next gesture needs a fresh start point.
                tracking = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void updateHead() {
        switch (state) {
            case PULL_TO_REFRESH:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(0);
                progressBar.setVisibility(View.GONE);
                tipsView.setText("下拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(180);
                progressBar.setVisibility(View.GONE);
                tipsView.setText("松开加载更多");
                break;
            case REFRESHING:
                // REFRESHING pins the head fully open with zero padding; the pull states leave the
                // padding to onTouchEvent.
                headView.setPadding(0, 0, 0, 0);
                arrowView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The loading text is a string resource looked up by name, while the two pull tips
                // above are fixed in code.
                int loadingId = getResources().getIdentifier("xsearch_loading", "string", TaldaZo.getAppName());
                tipsView.setText(getResources().getString(loadingId));
                break;
            default:
                // DONE pushes the head back above the list.
                headView.setPadding(0, -headHeight, 0, 0);
                break;
        }
    }
}
