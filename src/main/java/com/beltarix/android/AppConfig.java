package com.beltarix.android;

import android.os.Environment;

/**
 * App-wide settings.
 */
public class AppConfig {

    /**
     * Shared folder for camera output, signatures and share pictures.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/beltarix";
}
