/*
 * Plain two-argument min and max overloads for int, long, float and double.
 */
package com.melsatra.client.utils;

public class MathUtils {
    private MathUtils() {}

    public static int min(int a, int b) { return a < b ? a : b; }

    public static long min(long a, long b) { return a < b ? a : b; }

    /**
     * When either argument is NaN the comparison is false, so b is returned.
     */
    public static float min(float a, float b) { return a < b ? a : b; }

    public static double min(double a, double b) { return a < b ? a : b; }

    public static int max(int a, int b) { return a > b ? a : b; }

    public static long max(long a, long b) { return a > b ? a : b; }
}
