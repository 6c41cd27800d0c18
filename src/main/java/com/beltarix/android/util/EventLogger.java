/*
 * A no-op event sink; any category and action, including null, are accepted.
 */
package com.beltarix.android.util;

public class EventLogger {

    public static void logEvent(final String eventCategory, final String eventAction) {
        // Intentionally does nothing.
    }

}
