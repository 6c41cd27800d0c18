// Stand-in for the ShareSDK share target: no share app exists here, so share() hands the
// parameters on and reports completion to the listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 1;

    /** Action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 1;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The outcome is delivered later on the main looper, as a share app would answer, so a
     * listener set right after this call still receives it.
     */
    public void share(ShareParams params) {
        final HashMap<String, Object> result = params.toMap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, result);
                }
            }
        });
    }

    public static class ShareParams {
        public String title;
        public String text;
        private String titleUrl;
        private String url;
        private String imagePath;
        private Bitmap imageData;
        private int shareType;

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        HashMap<String, Object> toMap() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", title);
            map.put("text", text);
            map.put("titleUrl", titleUrl);
            map.put("url", url);
            map.put("imagePath", imagePath);
            map.put("imageData", imageData);
            map.put("shareType", shareType);
            return map;
        }
    }
}
