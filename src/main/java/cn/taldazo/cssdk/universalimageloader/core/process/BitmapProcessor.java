/*
 * Transforms a bitmap into the bitmap it returns.
 */
package cn.taldazo.cssdk.universalimageloader.core.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
