/*
 * Hashes a string to a 32-character lower-case hex MD5 digest, turning a missing algorithm into an
 * unchecked exception.
 */
package com.melsatra.client.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private MD5Utils() {}

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null input gives null.
     */
    public static String getMD5(String source) {
        if (source == null) return null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte format as two digits, e.g. byte -1
                // becomes "ff" rather than a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
