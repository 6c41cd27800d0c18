/*
 * Wraps a single MediaPlayer on the music stream. loadAudio resets the player and prepares the new
 * file or URL synchronously. The player's prepared and completion events come back to this class,
 * which starts playback and passes both events on to an optional PlayerListener. release stops and
 * frees the player, after which it cannot be loaded again.
 */
package cn.taldazo.cssdk.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private PlayerListener listener;

    public MediaPlayer mediaPlayer;

    private final int timeoutMs = 5000;

    public AudioPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            Log.e("PlayerUtils", "error create", e);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // never prepared, failed to load, or already released: nothing plays
            }
            mediaPlayer.release();
        }
    }


    public void loadAudio(String path) {
        try {
            // reset returns the player to idle, so setDataSource is allowed again after an earlier
            // load or playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Failures are printed and swallowed, leaving the player unprepared and nothing
            // playing.
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("PlayerUtils", "onCompletion");

        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts here, not in loadAudio.
        mp.start();
        Log.d("PlayerUtils", "onPrepared");

        if (listener != null) {
            listener.onPrepared(mp);
        }

    }
}
