/*
 * Receives bytes copied against the expected total; returning false asks the copy to stop.
 */
package cn.taldazo.cssdk.universalimageloader.utils;

public interface ProgressCallback {
    boolean onProgress(int current, int total);
}
