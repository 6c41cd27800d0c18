/*
 * Turns any object into its toString text, mapping null to an empty string.
 */
package com.beltarix.android.util;

public class StringUtil {

    public static String toSafeString(Object object) {
        return object != null ? object.toString() : "";
    }
}
