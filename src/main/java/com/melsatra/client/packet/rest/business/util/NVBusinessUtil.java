package com.melsatra.client.packet.rest.business.util;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Validation and hashing helpers. Validation results are codes that ErrorUtils turns into text:
 * 0 ok, 1 error, 5/6 password too long/short.
 */
public class NVBusinessUtil {
    public static final int SUCCESS               = 0;
    public static final int ERROR                 = 1;
    public static final int ERROR_PASSWORD_TOO_LONG  = 5;
    public static final int ERROR_PASSWORD_TOO_SHORT = 6;

    public static final int PASSWORD_MAX_LENGTH = 20;
    public static final int PASSWORD_MIN_LENGTH = 8;

    /** Lower-case hex MD5 of the UTF-8 text; null for null input. */
    public static String getMD5(String text) {
        if (text == null) return null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int validatePassword(String password) {
        if (password == null) return ERROR;
        if (password.length() > PASSWORD_MAX_LENGTH) return ERROR_PASSWORD_TOO_LONG;
        if (password.length() < PASSWORD_MIN_LENGTH) return ERROR_PASSWORD_TOO_SHORT;
        return SUCCESS;
    }

    /**
     * The firmware build number: the last run of digits in the node's current firmware version,
     * e.g. "V3.1.0.152" gives 152. 0 when there is none.
     */
    public static int getCameraRomVerNum(NVLocalDeviceNode node) {
        if (node == null || node.currentFirmware == null) return 0;
        String firmware = node.currentFirmware;
        int end = firmware.length();
        while (end > 0 && !Character.isDigit(firmware.charAt(end - 1))) end--;
        int start = end;
        while (start > 0 && Character.isDigit(firmware.charAt(start - 1))) start--;
        if (start == end) return 0;
        try {
            return Integer.parseInt(firmware.substring(start, Math.min(end, start + 9)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
