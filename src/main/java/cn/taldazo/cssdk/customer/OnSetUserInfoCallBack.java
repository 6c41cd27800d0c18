package cn.taldazo.cssdk.customer;

/**
 * Gets the result of TaldaZo.setUserInfo: 0 when the user is bound and the properties are stored,
 * otherwise the error code.
 */
public interface OnSetUserInfoCallBack {
    void CallBackOnResult(int code);
}
