/*
 * Records AMR clips into the SDK voice folder. onTouch drives everything: a press calls
 * startRecord, moves switch cancel mode on or off, and a release or system cancel calls
 * stopRecord, which either gives the clip to the listener or deletes it. While recording,
 * updateRemind reschedules itself on the handler every 200 ms, refreshing the level and the
 * countdown, and it sends the clip itself at 60 seconds. The static fileName names the current
 * clip.
 */
package cn.taldazo.cssdk.record;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.taldazo.cssdk.SdkConfig;
import cn.taldazo.cssdk.customer.TaldaZo;

import java.io.File;

/**
 * Hold to talk: pressing the bound button records into the SDK's voice folder, sliding the finger
 * up cancels, releasing sends (the listener gets the clip). The remind views show the level while
 * recording and count down the last ten seconds before the 60-second limit ends the clip.
 */
public class VoiceRecorder implements View.OnTouchListener {
    // Name of the latest clip, in the folder getVoicePath resolves against.
    public static String fileName;

    /**
     * Whole seconds. updateRemind sends the clip at this limit, and stopRecord caps the reported
     * length to it.
     */
    private static final int MAX_SECONDS = 60;
    // How far above the button (px) the finger must go to cancel.
    private static final int CANCEL_DISTANCE = 100;

    private final Activity activity;
    private final RecordListener listener;
    private final LinearLayout remindLayout;
    private final ImageView remindImage;
    private final TextView remindText;
    private final ImageView cancelView;
    private final ImageView countView;
    /**
     * Optional. It stays null until bindSubmitButton is called, and pressButton then does nothing.
     */
    private Button submitButton;

    /**
     * Non-null only between a successful startRecord and releaseRecorder.
     */
    private MediaRecorder mediaRecorder;
    private long startTime;
    /**
     * False after a failed start, so later move, up and cancel events do nothing.
     */
    private boolean recording = false;
    private boolean cancelling = false;
    private final Handler handler = new Handler();
    /**
     * A single instance, so stopRecord's removeCallbacks can cancel the pending tick.
     */
    private final Runnable levelUpdater = new Runnable() {
        @Override
        public void run() {
            updateRemind();
        }
    };

    /**
     * views: the remind layout, the level image, the remind text, the cancel image, the count image.
     */
    public VoiceRecorder(Activity activity, View[] views, RecordListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The array needs at least five views, in this order and of these types, or a cast fails.
        this.remindLayout = (LinearLayout) views[0];
        this.remindImage = (ImageView) views[1];
        this.remindText = (TextView) views[2];
        this.cancelView = (ImageView) views[3];
        this.countView = (ImageView) views[4];
    }

    public void bindSubmitButton(Button button) {
        this.submitButton = button;
    }

    public static String getVoiceFolder() {
        return SdkConfig.rootPath + "/voice/";
    }

    public static String getVoicePath(String name) {
        return getVoiceFolder() + name;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // Y is relative to the touched view, so -150 turns cancelling on and -50 turns
                    // it off again.
                    cancelling = event.getY() < -CANCEL_DISTANCE;
                    showRemind();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    // A release sends the clip unless the last move left the finger in the cancel
                    // zone.
                    stopRecord(!cancelling);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    stopRecord(false);
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    private void startRecord() {
        File folder = new File(getVoiceFolder());
        // If the folder cannot be created, the recording never starts and no state changes.
        if (!folder.exists() && !folder.mkdirs()) {
            toast("taldazo_error_no_sdcard");
            return;
        }
        fileName = "voice." + System.currentTimeMillis() + ".amr";
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, format, encoder, file, prepare, start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(getVoicePath(fileName));
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            toast("taldazo_error_state_record");
            return;
        }
        recording = true;
        cancelling = false;
        startTime = SystemClock.uptimeMillis();
        pressButton(true);
        remindLayout.setVisibility(View.VISIBLE);
        // The first tick runs now, and every later one is posted by updateRemind.
        updateRemind();
    }

    private void stopRecord(boolean send) {
        // Removing the tick first keeps updateRemind away from the released recorder.
        handler.removeCallbacks(levelUpdater);
        recording = false;
        // Rounds to the nearest second: 2400 ms gives 2 and 2600 ms gives 3. A stop at 60700 ms
        // gives 61, which the min below caps to 60.
        int seconds = (int) ((SystemClock.uptimeMillis() - startTime + 500) / 1000);
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            // A clip stopped right after it started has no data; it is dropped.
            e.printStackTrace();
            send = false;
        }
        releaseRecorder();
        pressButton(false);
        remindLayout.setVisibility(View.GONE);
        String filePath = getVoicePath(fileName);
        if (send) {
            listener.onRecordFinished(Math.min(seconds, MAX_SECONDS), getVoiceFolder(), filePath);
        } else {
            // Cancelled clips and clips that failed to stop are removed from the folder.
            new File(filePath).delete();
        }
    }

    /**
     * Every 200 ms while recording: the level frame, and the countdown near the limit.
     */
    private void updateRemind() {
        // A tick already queued before stopRecord returns here without doing anything.
        if (!recording) {
            return;
        }
        // Floored, unlike stopRecord's rounding. At 52 s, left is 8 and the image shown is
        // taldazo_voice_remind8.
        int elapsed = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
        if (elapsed >= MAX_SECONDS) {
            stopRecord(true);
            return;
        }
        int left = MAX_SECONDS - elapsed;
        if (left <= 10 && !cancelling) {
            countView.setImageResource(drawable("taldazo_voice_remind" + left));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
        // Maps the peak amplitude since the last call onto frames 1 to 5: 20000*5/32768 gives 3,
        // so frame 4 is shown, and 32767 gives frame 5.
        int level = 1 + Math.min(4, mediaRecorder.getMaxAmplitude() * 5 / 32768);
        remindImage.setImageResource(drawable("taldazo_record_animate_0" + level));
        showRemind();
        handler.postDelayed(levelUpdater, 200);
    }

    private void showRemind() {
        if (cancelling) {
            remindImage.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            remindText.setText("松开手指，取消发送");
            remindText.setBackgroundResource(drawable("taldazo_chat_voice_cancel_remind_red_bg"));
        } else {
            // The level image is hidden while the countdown is visible, so the two never show
            // together.
            remindImage.setVisibility(countView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            remindText.setText("手指上滑，取消发送");
            remindText.setBackgroundResource(drawable("taldazo_chat_voice_cancel_remind_transparent_bg"));
        }
    }

    private void pressButton(boolean pressed) {
        if (submitButton != null) {
            submitButton.setPressed(pressed);
            submitButton.setText(pressed ? "松开 结束" : "按住 说话");
        }
    }

    /**
     * Returns 0 when the host package has no drawable with that name.
     */
    private int drawable(String name) {
        return activity.getResources().getIdentifier(name, "drawable", TaldaZo.getAppName());
    }

    private void toast(String name) {
        int id = activity.getResources().getIdentifier(name, "string", TaldaZo.getAppName());
        Toast.makeText(activity, activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    private void releaseRecorder() {
        // Safe to call twice: release() reaches this after stopRecord has already released the
        // recorder.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Stops a recording still running when the screen goes away, without sending it.
     */
    public void release() {
        // A recording still running is stopped without sending, and its file is deleted.
        if (recording) {
            stopRecord(false);
        }
        releaseRecorder();
    }
}
