/*
 * Shows a full-screen popup with a large image taken from a bitmap, a URL or both, and closes it
 * on tap. The layout is inflated afresh on each show. The popup is kept in a static field so that
 * DismissPopupListener can close it through dismissPopup. For a URL, Universal Image Loader is set
 * up with a disk cache in the app's cache directory and a weak memory cache, then loads the image
 * into the popup's ImageView.
 */
package cn.taldazo.cssdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.taldazo.cssdk.customer.TaldaZo;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImagePopupUtils {
    /**
     * Holds the last popup shown; dismissPopup does not clear it.
     */
    public static PopupWindow popupWindow;

    private static ImageView imageView;
    private static LinearLayout linearLayout;

    public static void dismissPopup() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    public static void showPopup(Activity activity, Bitmap bitmap, String url, View v) {
        // Layout and ids are looked up by name in TaldaZo.getAppName(); an unknown name
        // yields 0.
        int chatDetailUI = activity.getResources().getIdentifier("taldazo_chat_item_image_detail", "layout", TaldaZo.getAppName());
        int chatDetailImageUI = activity.getResources().getIdentifier("taldazo_imageview_chat_image_detail", "id", TaldaZo.getAppName());
        int chatDetailLL = activity.getResources().getIdentifier("taldazo_linearlayout_chat_image_detail", "id", TaldaZo.getAppName());
        View view = LinearLayout.inflate(activity, chatDetailUI, null);
        imageView = (ImageView) view.findViewById(chatDetailImageUI);
        linearLayout = (LinearLayout) view.findViewById(chatDetailLL);

        // A bitmap is shown at once; when a URL is also given, the loaded image then replaces it.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (url != null) {
            try {
                File cacheDir = StorageUtils.getCacheDirectory(activity);
                // Images are cached in memory, scaled with ImageScaleType.EXACTLY and decoded as
                // RGB_565.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).defaultDisplayImageOptions(options).diskCache(new UnlimitedDiskCache(cacheDir)).memoryCache(new WeakMemoryCache()).build();
                ImageLoader imageLoader = ImageLoader.getInstance();
                // init runs on every show with a URL, each time with a new configuration.
                imageLoader.init(imageLoaderConfiguration);
                imageLoader.displayImage(url, imageView, new LoggingImageLoadingListener());
            } catch (Exception e) {
                // Any failure while setting up or starting the load is printed, and the popup
                // still opens.
                e.printStackTrace();
            }
        }
        // The linear layout is the tap target, so tapping it closes the popup.
        linearLayout.setOnClickListener(new DismissPopupListener());
        // Fills the parent both ways; false makes the popup not focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // v serves only as the anchor whose window the popup attaches to, centred there.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
