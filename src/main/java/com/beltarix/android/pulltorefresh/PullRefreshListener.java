package com.beltarix.android.pulltorefresh;

/**
 * Told when the user pulls a PullToRefreshBase down at its top or up at its end.
 */
public interface PullRefreshListener {

    void onPullDownToRefresh(PullToRefreshBase refreshView);

    void onPullUpToRefresh(PullToRefreshBase refreshView);
}
