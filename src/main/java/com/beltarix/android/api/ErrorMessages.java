/*
 * Looks up user-facing error texts in the application's string resources on each call. The server
 * message and the default message read the same resource; the network message reads its own.
 */
package com.beltarix.android.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.R;
import com.beltarix.android.BeltaRixApplication;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorMessages {
    public static String getDefaultErrorMessage() {
        return BeltaRixApplication.getInstance().getString(R.string.default_error_message_text);
    }

    public static String getServerErrorMessage() {
        return BeltaRixApplication.getInstance().getString(R.string.default_error_message_text);
    }

    public static String getNetworkErrorMessage() {
        return BeltaRixApplication.getInstance().getString(R.string.network_error_message_text);
    }
}
