/*
 * Argument guards that throw IllegalArgumentException, with the argument name in the message, when
 * a value fails its check, and return silently otherwise.
 */
package com.melsatra.client.utils;

public class ArgumentUtils {
    public static void checkStringNotEmpty(String arg, String argName) {
        // Null and empty strings both fail and both get the "is null" message.
        if (StringUtils.isNullOrEmpty(arg)) {
            throw new IllegalArgumentException(argName + " is null");
        }
    }

    public static void checkObjNotNull(Object arg, String argName) {
        if (arg == null) {
            throw new IllegalArgumentException(argName + " is null");
        }
    }

    public static void checkIDNotZero(long arg, String argName) {
        // Only zero fails; negative IDs pass.
        if (arg == 0) throw new IllegalArgumentException(argName + " is 0");
    }

    public static void checkTimePeriod(long start, long end) {
        // Equal start and end pass; only an end before the start fails.
        if (end < start) {
            throw new IllegalArgumentException("endTime must latter than startTime");
        }
    }

    public static void checkNumberGtZero(int num, String argName) {
        if (num <= 0) {
            throw new IllegalArgumentException(argName + " not greater than 0");
        }
    }

    public static void checkNumberGtZero(long num, String argName) {
        if (num <= 0) {
            throw new IllegalArgumentException(argName + " not greater than 0");
        }
    }
}
