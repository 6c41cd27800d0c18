/*
 * Stream helpers for the image loader. closeSilently closes while swallowing any exception.
 * copyStream copies in fixed-size chunks and reports progress to an optional ProgressCallback that
 * may stop the copy.
 */
package cn.taldazo.cssdk.universalimageloader.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    public static void closeSilently(Closeable closeable) {
        try {
            // A null closeable throws NullPointerException here, which the catch also swallows.
            closeable.close();
        } catch (Exception e) {
        }

    }

    /**
     * A listener's request to stop is honoured only while under 75% of total is copied; past that
     * the copy runs to the end. With no known total (0) it is always honoured.
     */
    private static boolean shouldAbortCopy(int offset, int totalLength, ProgressCallback listener) {
        return listener != null && !listener.onProgress(offset, totalLength) && (totalLength <= 0 || offset * 100 / totalLength < 75);
    }

    public static boolean copyStream(InputStream is, OutputStream os, ProgressCallback progressListener) throws IOException {
        return copyStream(is, os, progressListener, 32768);
    }

    public static boolean copyStream(InputStream is, OutputStream os, ProgressCallback progressListener, int bufferSize) throws IOException {
        boolean result = false;
        int current = 0;
        // available() only estimates the bytes readable without blocking; when it is 0 the
        // listener sees total 0, and a stop request is then always honoured.
        int total = is.available();
        byte[] bytes = new byte[bufferSize];

        // The listener is asked once with current 0 before the first read, then after every chunk.
        if(!shouldAbortCopy(current, total, progressListener)) {
            do {
                int count = is.read(bytes, 0, bufferSize);
                if(count == -1) {
                    // True only on reaching end of stream; a stopped copy returns false and leaves
                    // the bytes already written in os.
                    result = true;
                    break;
                }

                os.write(bytes, 0, count);
                current += count;
            } while(!shouldAbortCopy(current, total, progressListener));
        }

        return result;
    }
}
