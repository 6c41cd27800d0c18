package cn.taldazo.cssdk.customer;

/**
 * Gets the result of TaldaZo.showPage: 0 when the page was shown.
 */
public interface OnShowPageCallBack {
    void CallBackOnResult(int code);
}
