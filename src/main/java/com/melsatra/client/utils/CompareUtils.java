/*
 * Three-way comparison of two longs, giving -1, 0 or 1.
 */
package com.melsatra.client.utils;

public class CompareUtils {
    private CompareUtils() {}

    public static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
