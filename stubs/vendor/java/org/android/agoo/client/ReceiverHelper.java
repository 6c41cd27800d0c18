// Stand-in for the Agoo push receiver helper: no push channel exists here, so the intent is
// only logged with the receiver's tag.
package org.android.agoo.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverHelper {

    public static void handleIntent(Context context, Intent intent, String appTag) {
        Log.d("ReceiverHelper", appTag + " " + intent);
    }
}
