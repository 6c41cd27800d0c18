/*
 * Takes a title and content through a static report call, which has no statements and returns at
 * once.
 */
package cn.taldazo.cssdk.utils;

public class Reporter {
    public static void report(String title, String content) {
    }
}
