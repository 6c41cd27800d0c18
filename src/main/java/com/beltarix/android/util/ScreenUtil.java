/*
 * Returns the default display's size in pixels as a two-element array, width first, then height.
 */
package com.beltarix.android.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtil {

    public static int[] getScreenSize(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        return new int[]{windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight()};

    }
}
