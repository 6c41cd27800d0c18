package cn.taldazo.cssdk.universalimageloader.utils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Copying a stream for the image cache.
 */
public class IoUtilsTest {

    @Test
    public void streamOfUnknownSizeStopsWhenTheListenerAsks() throws Exception {
        // a network stream: available() is 0 though bytes follow
        InputStream network = new InputStream() {
            @Override
            public int read() {
                return 1;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertFalse(IoUtils.copyStream(network, out, (current, total) -> false));
        assertEquals(0, out.size());
    }
}
