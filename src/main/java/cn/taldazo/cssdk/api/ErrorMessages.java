/*
 * Looks up user-facing error strings by resource name in the package given by
 * TaldaZo.getAppName(), using the context TaldaZo holds.
 */
package cn.taldazo.cssdk.api;

import android.content.res.Resources;

import cn.taldazo.cssdk.customer.TaldaZo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorMessages {

    public static String systemErrorMessage() {
        Resources resources = TaldaZo.getContext().getResources();
        // getIdentifier returns 0 when no such string exists, and getString then throws
        // Resources.NotFoundException, so the host app must define taldazo_system_error.
        int id = resources.getIdentifier("taldazo_system_error", "string", TaldaZo.getAppName());
        return resources.getString(id);
    }

    public static String systemErrorMessageFallback() {
        Resources resources = TaldaZo.getContext().getResources();
        int id = resources.getIdentifier("taldazo_system_error", "string", TaldaZo.getAppName());
        return resources.getString(id);
    }

    public static String networkErrorMessage() {
        Resources resources = TaldaZo.getContext().getResources();
        int id = resources.getIdentifier("taldazo_network_error", "string", TaldaZo.getAppName());
        return resources.getString(id);
    }
}
