/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters, or
 * null if the encoding or algorithm is unavailable.
 */
package cn.taldazo.cssdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String string) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte bytes : digest) {
                // Pads bytes under 0x10 with a leading zero so each byte gives two digits; e.g.
                // 0x0a becomes 0a, not a.
                if ((bytes & 0xff) < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(bytes & 0xff));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
