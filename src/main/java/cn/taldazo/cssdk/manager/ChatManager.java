package cn.taldazo.cssdk.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import cn.taldazo.cssdk.SdkConfig;
import cn.taldazo.cssdk.api.ApiRequest;
import cn.taldazo.cssdk.api.MessageApi;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.record.VoiceRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends chat messages and fetches the chat history and the unread count. Like the FAQ calls, each
 * request first fetches an access token when none is stored, and fetches a new one and repeats
 * on -140/-141 (at most twice in a row).
 */
public class ChatManager {

    private static ChatManager instance;

    /**
     * Shared by every chat retry; cleared on each successful reply.
     */
    int retryCount = 0;

    /**
     * Picture chosen by the user -> the compressed copy that uploadImage wrote for it.
     */
    private final Map<String, String> uploadFiles = new HashMap<String, String>();

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    private static SharedPreferences getPreferences() {
        return TaldaZo.getContext().getSharedPreferences("chat", Context.MODE_PRIVATE);
    }

    /**
     * Runs the request now, or after a token fetch when no token is stored.
     */
    private boolean needToken(Runnable request) {
        if (AccountManager.getInstance().getAccessToken() == null) {
            AccountManager.getInstance().fetchAccessToken(new ChatTokenReload(request));
            return true;
        }
        return false;
    }

    /**
     * Text (1), session card (7) or quick choice (10). The reply posts a ChatSubmitEvent.
     */
    public void sendMessage(final int type, final String content, final String fromView, final String context) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                sendMessage(type, content, fromView, context);
            }
        };
        if (needToken(request)) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putString("content", content);
        data.putString("fromView", fromView);
        data.putString("context", context);
        ApiRequest.post("c/say", data, new ChatSubmitCallback(this, request));
    }

    /**
     * The card a chat opens with; its ChatSubmitEvent starts the first history load.
     */
    public void sendSessionInfo(int type, String content, String fromView, String context) {
        sendMessage(type, content, fromView, context);
    }

    /**
     * Sends the picture at filePath, or the compressed copy uploadImage made of it.
     */
    public void sendImageMessage(final int type, final String content, final String fromView, final String context,
                                 final String filePath, final String attr) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                sendImageMessage(type, content, fromView, context, filePath, attr);
            }
        };
        if (needToken(request)) {
            return;
        }
        String uploadPath = uploadFiles.containsKey(filePath) ? uploadFiles.get(filePath) : filePath;
        MessageApi.sendWithFile(uploadPath, new ChatSubmitCallback(this, request), type, content, fromView, context, attr);
    }

    /**
     * Sends a clip the recorder wrote; attr is its length in seconds.
     */
    public void sendVoiceMessage(final int type, final String content, final String fromView, final String context,
                                 final String voiceFileName, final String attr) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                sendVoiceMessage(type, content, fromView, context, voiceFileName, attr);
            }
        };
        if (needToken(request)) {
            return;
        }
        MessageApi.sendWithFile(VoiceRecorder.getVoicePath(voiceFileName), new ChatSubmitCallback(this, request),
                type, content, fromView, context, attr);
    }

    /**
     * Writes the compressed picture to the SDK's temp folder; the next sendImageMessage for
     * imagePath uploads that copy. The user's own file stays untouched.
     */
    public void uploadImage(Bitmap compressed, String imagePath) {
        if (compressed == null || imagePath == null) {
            return;
        }
        File folder = new File(SdkConfig.rootPath + "/temp/image/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "upload." + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            compressed.compress(Bitmap.CompressFormat.JPEG, 100, out);
            uploadFiles.put(imagePath, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * startTime 0 with endTime -1: the newest page; 0 with a time: the page before that time;
     * a time (or -1) with endTime -1: everything newer. Posts a ChatHistoryEvent in every case.
     */
    public void requestHistory(final long startTime, final long endTime) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                requestHistory(startTime, endTime);
            }
        };
        if (needToken(request)) {
            return;
        }
        Bundle data = new Bundle();
        data.putLong("startTime", startTime);
        data.putLong("endTime", endTime);
        ApiRequest.post("c/getChatLogList", data, new ChatHistoryCallback(this, request, startTime));
    }

    /**
     * The same request as requestHistory, under the name the poll and the push receiver use.
     */
    public void loadHistory(long startTime, long endTime) {
        requestHistory(startTime, endTime);
    }

    /**
     * Time of the newest message the chat screen showed; the unread count starts after it.
     */
    @TargetApi(9)
    public void saveLastChatTime(long time) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong("last_chat_time", time);
        edit.apply();
    }

    public long getLastChatTime() {
        return getPreferences().getLong("last_chat_time", -1L);
    }

    /**
     * A page with a chat button starts: asks how many service messages came after the last one
     * shown. The reply posts a ChatUnreadCntEvent.
     */
    public void onPageStart() {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                onPageStart();
            }
        };
        if (needToken(request)) {
            return;
        }
        Bundle data = new Bundle();
        data.putLong("lastChatTime", getLastChatTime());
        ApiRequest.post("c/getUnreadCount", data, new ChatUnreadCntCallback(this, request));
    }

    /**
     * Copies a message's text and says so.
     */
    public void handleLongClick(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public void handleMessageLongClick(Activity activity, String text) {
        handleLongClick(activity, text);
    }

    /**
     * On -140/-141 fetches a new token and repeats the request; false once two retries failed.
     */
    boolean retryWithNewToken(int code, Runnable request) {
        if ((code == -140 || code == -141) && retryCount < 2) {
            retryCount++;
            AccountManager.getInstance().fetchAccessToken(new ChatTokenReload(request));
            return true;
        }
        return false;
    }
}
