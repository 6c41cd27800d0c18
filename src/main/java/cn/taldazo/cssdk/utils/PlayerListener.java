/*
 * Receives the player's prepared and completion events.
 */
package cn.taldazo.cssdk.utils;

import android.media.MediaPlayer;

public interface PlayerListener {
    void onPrepared(MediaPlayer mp);
    void onCompletion(MediaPlayer mp);
}
