package cn.taldazo.cssdk.view;

/**
 * Told when the user pulled the list's head down far enough and let go.
 */
public interface OnHeadRefreshListener {
    void onHeadRefresh();
}
