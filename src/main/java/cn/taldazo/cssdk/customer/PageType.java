package cn.taldazo.cssdk.customer;

/**
 * The SDK pages a host can open, or link to from a page's buttons.
 */
public enum PageType {
    FAQ,
    CONTACT,
    CALL,
    CHAT
}
