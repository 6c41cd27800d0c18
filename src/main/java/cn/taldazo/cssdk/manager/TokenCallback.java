package cn.taldazo.cssdk.manager;

/**
 * Told when a new access token is stored, to resume the request that needed it.
 */
public interface TokenCallback {
    void onTokenSuccess();
}
