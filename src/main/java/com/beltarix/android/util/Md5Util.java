/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hexadecimal, or null
 * if the encoding or algorithm is unavailable.
 */
package com.beltarix.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] results = md.digest(content.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder(results.length * 2);
            for (byte data : results) {
                // Masking with 0xFF maps negative bytes to 128..255. toHexString drops leading
                // zeros, so 0x0A would give "a" alone; the padding makes it "0a", keeping the
                // output at 32 characters.
                if ((data & 0xFF) < 0x10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(data & 0xFF));
            }
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
