/*
 * Adapts an ImageView to ImageAware through a weak reference, so holding the wrapper never keeps
 * the view alive. Each method re-reads the reference. Once the view is collected, the setters
 * return false, the sizes 0, and getScaleType and getWrappedView null. Width and height are taken
 * in order from the laid-out size, then the layout params, then a max-size field of ImageView read
 * by reflection, stopping at the first positive value.
 */
package cn.taldazo.cssdk.universalimageloader.core.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import cn.taldazo.cssdk.universalimageloader.utils.LogUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ImageViewAware implements ImageAware {
    protected Reference<ImageView> imageRef;
    /**
     * When true, the measured view size is tried before the layout params; the one-argument
     * constructor sets it true.
     */
    protected boolean checkActualViewSize;

    public ImageViewAware(ImageView imageView) {
        this(imageView, true);
    }

    public ImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        this.imageRef = new WeakReference(imageView);
        this.checkActualViewSize = checkActualViewSize;
    }

    /**
     * Reads an int field declared on ImageView by reflection. Only values above 0 and below
     * Integer.MAX_VALUE pass; anything else, or any reflection failure (which is logged), gives 0.
     */
    private static int getFieldValue(Object object, String fieldName) {
        int value = 0;

        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = ((Integer)field.get(object)).intValue();
            if(fieldValue > 0 && fieldValue < 2147483647) {
                value = fieldValue;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return value;
    }

    @Override
    public int getWidth() {
        int width = 0;
        ImageView imageView = (ImageView)this.imageRef.get();
        if(imageView != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Skipped when the layout width is -2 (WRAP_CONTENT); before layout the measured width
            // is 0, which also falls through to the next step.
            if(this.checkActualViewSize && lp != null && lp.width != -2) {
                width = imageView.getWidth();
            }

            // lp.width is negative for MATCH_PARENT (-1) and WRAP_CONTENT (-2), so those still
            // reach the max-width field; e.g. a match-parent view not yet laid out gives 0, then
            // -1, then mMaxWidth.
            if(width <= 0 && lp != null) {
                width = lp.width;
            }

            if(width <= 0) {
                width = getFieldValue(imageView, "mMaxWidth");
            }
        }

        return width;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        boolean result = false;
        ImageView imageView = (ImageView)this.imageRef.get();
        if(imageView != null) {
            imageView.setImageBitmap(bitmap);
            result = true;
        }

        return result;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        boolean result = false;
        ImageView imageView = (ImageView)this.imageRef.get();
        if(imageView != null) {
            imageView.setImageDrawable(drawable);
            result = true;
        }

        return result;
    }

    @Override
    public int getHeight() {
        int height = 0;
        ImageView imageView = (ImageView)this.imageRef.get();
        if(imageView != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Same order as getWidth: measured height unless WRAP_CONTENT, then lp.height, then
            // mMaxHeight, and 0 if none is positive.
            if(this.checkActualViewSize && lp != null && lp.height != -2) {
                height = imageView.getHeight();
            }

            if(height <= 0 && lp != null) {
                height = lp.height;
            }

            if(height <= 0) {
                height = getFieldValue(imageView, "mMaxHeight");
            }
        }

        return height;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView)this.imageRef.get();
        return imageView != null?ViewScaleType.fromImageView(imageView):null;
    }

    @Override
    public View getWrappedView() {
        return getImageView();
    }

    @Override
    public boolean isCollected() {
        return this.imageRef.get() == null;
    }

    @Override
    public int getId() {
        ImageView imageView = (ImageView)this.imageRef.get();
        // Once the view is collected, the wrapper's own hash is used, so an id is still returned,
        // though not the one the view gave.
        return imageView == null?super.hashCode():imageView.hashCode();
    }

    public ImageView getImageView() {
        return (ImageView)this.imageRef.get();
    }
}
