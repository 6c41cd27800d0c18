/*
 * Computes target sizes and down-sampling or scale factors for decoding images into views.
 * getImageTargetSize takes the view's size, with a default per dimension; computeImageSampleSize
 * turns source and target sizes into an integer sample size; computeScale gives a float factor for
 * scaling after decoding. The static initializer queries GLES10 once at class load to set
 * maxBitmapSize, which computeScaleForMaxTexture divides by.
 */
package cn.taldazo.cssdk.universalimageloader.utils;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import cn.taldazo.cssdk.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeUtils {
    /**
     * Square bound of at least 2048 per side, set once by the static initializer.
     */
    private static ImageSize maxBitmapSize;

    /**
     * Takes the ceiling of the ratio on each side and keeps the larger: a 5000x3000 image against
     * a 2048 bound gives ceil(2.44)=3 and ceil(1.46)=2, so 3.
     */
    public static int computeScaleForMaxTexture (ImageSize imageSize) {
        int scaleW = (int) Math.ceil((float) imageSize.getWidth() / (float) maxBitmapSize.getWidth());
        int scaleH = (int) Math.ceil((float) imageSize.getHeight() / (float) maxBitmapSize.getHeight());
        return Math.max(scaleW, scaleH);
    }

    /**
     * Each dimension falls back separately when the view reports 0 or less; e.g. a 300x0 view with
     * a 480x800 default gives 300x800.
     */
    public static ImageSize getImageTargetSize(ImageAware imageAware, ImageSize defaultImageSize) {
        int width = imageAware.getWidth();
        if(width <= 0) {
            width = defaultImageSize.getWidth();
        }

        int height = imageAware.getHeight();
        if(height <= 0) {
            height = defaultImageSize.getHeight();
        }

        return new ImageSize(width, height);
    }

    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2) {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        int scale = 1;
        // Integer division, so both target dimensions must be non-zero or this throws
        // ArithmeticException.
        int widthScale = srcWidth / targetWidth;
        int heightScale = srcHeight / targetHeight;
        switch(viewScaleType) {
            case FIT_INSIDE:
                if(powerOf2) {
                    // Halves while either side still fits twice over; e.g. 1000x400 to 200x200
                    // goes 500x200 (2), then 250x100 (4), then stops, giving 4, while the
                    // non-power path gives max(5, 2) = 5.
                    while(srcWidth / 2 >= targetWidth || srcHeight / 2 >= targetHeight) {
                        srcWidth /= 2;
                        srcHeight /= 2;
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(widthScale, heightScale);
                }
                break;
            case CROP:
                if(powerOf2) {
                    // Halves only while both sides fit twice over; the same 1000x400 to 200x200
                    // stops after 500x200, giving 2, while the non-power path gives min(5, 2) = 2.
                    while(srcWidth / 2 >= targetWidth && srcHeight / 2 >= targetHeight) {
                        srcWidth /= 2;
                        srcHeight /= 2;
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(widthScale, heightScale);
                }
        }

        // Clamps the 0 ratios that come from a target larger than the source, and keeps 1 for any
        // scale type not handled above.
        if(scale < 1) {
            scale = 1;
        }

        return scale;
    }

    public static float computeScale(ImageSize srcSize, ImageSize destSize, ViewScaleType viewScaleType, boolean stretch) {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int destWidth = destSize.getWidth();
        int destHeight = destSize.getHeight();
        float widthScale = (float)srcWidth / (float)destWidth;
        float heightScale = (float)srcHeight / (float)destHeight;
        // FIT_INSIDE fits the side with the larger ratio and CROP the side with the smaller; e.g.
        // 1000x500 to 200x200 with FIT_INSIDE has ratios 5 and 2.5, so destHeight = 500/5 = 100,
        // giving 200x100.
        if(viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale || viewScaleType == ViewScaleType.CROP && widthScale < heightScale) {
            destHeight = (int)((float)srcHeight / widthScale);
        } else {
            destWidth = (int)((float)srcWidth / heightScale);
        }

        // Without stretch, a factor is returned only when both sides shrink (200<1000 and 100<500
        // gives 0.2). With stretch, any change in both sides is returned, enlargement included;
        // otherwise the result is 1.
        if(!stretch && destWidth < srcWidth && destHeight < srcHeight || stretch && destWidth != srcWidth && destHeight != srcHeight) {
            return (float)destWidth / (float)srcWidth;
        } else {
            return (float)1;
        }
    }

    static {
        int[] maxTextureSize = new int[1];
        // The queried value lands in maxTextureSize[0], which stays 0 if nothing is written.
        GLES10.glGetIntegerv(3379, maxTextureSize, 0);
        // 2048 is the floor, so a 0 result still gives a usable bound.
        int maxBitmapDimension = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxBitmapDimension, maxBitmapDimension);
    }
}
