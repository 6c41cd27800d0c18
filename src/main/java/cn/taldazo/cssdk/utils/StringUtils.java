/*
 * Converts any value to its string form, giving an empty string for null.
 */
package cn.taldazo.cssdk.utils;

public class StringUtils {
    public static String toStringOrEmpty(Object value) {
        return value != null ? value.toString() : "";
    }
}
