package com.melsatra.client.amazon.s3;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class S3HttpUtils {
    private S3HttpUtils() {}

    /**
     * Decodes %XX escapes of an S3 key (as found in event URLs); '+' stays a plus sign.
     */
    public static String urlDecode(String value) throws UnsupportedEncodingException {
        if (value == null) return null;
        return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
    }
}
