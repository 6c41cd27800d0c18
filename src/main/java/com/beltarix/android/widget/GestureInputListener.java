package com.beltarix.android.widget;

/**
 * Results of a drawn gesture. Set mode reports the path; verify mode reports a match or a miss.
 */
public interface GestureInputListener {

    /**
     * The drawn path, one digit '1'..'9' per node in drawing order.
     */
    void onGestureCodeInput(String path);

    void onCheckedSuccess();

    void onCheckedFail();
}
