package com.beltarix.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

  /**
   * Always returns a power of two, and 1 when the image already fits within both requested sizes.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {

      // Half of the raw height and width
      final int heightRatio = height / 2;
      final int widthRatio = width / 2;

      // Keep doubling inSampleSize while both halved dimensions stay larger
      // than the requested height and width, so the final image is at least
      // as large as requested in both dimensions.
      while ((heightRatio / inSampleSize) > reqHeight
              && (widthRatio / inSampleSize) > reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  public static Bitmap decodeSampledBitmap(String fileName, int width, int height) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The bounds-only pass fills outWidth and outHeight without allocating pixels, and the sampler
    // reads those fields.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(fileName, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, width,
            height);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(fileName, options);
  }

  /**
   * Writes a JPEG at quality 90. Returns false if the file cannot be opened or compression fails,
   * and the stream is always closed.
   */
  public static boolean saveBitmap(Bitmap bitmap, String path) {
    FileOutputStream fos = null;
    boolean result = false;
    try {
      fos = new FileOutputStream(new File(path));
      result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
}
