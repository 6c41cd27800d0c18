/*
 * Handler owned by each JsonResponseHandler; every message, whether what is 1 or not, ends in
 * Handler's default handleMessage, so it adds no handling of its own.
 */
package com.beltarix.android.api;

import android.os.Handler;
import android.os.Message;

class MainLooperHandler extends Handler {
    final JsonResponseHandler owner;

    MainLooperHandler(JsonResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;

            default:
                break;
        }

        super.handleMessage(msg);
    }
}
