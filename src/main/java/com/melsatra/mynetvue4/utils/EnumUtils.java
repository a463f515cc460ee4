/*
 * Turns an enum constant's name into the constant, falling back to a given default.
 */
package com.melsatra.mynetvue4.utils;

public final class EnumUtils {
    private EnumUtils() {}

    /**
     * defaultValue must not be null, because its declaring class picks the enum to search. The
     * match is exact and case-sensitive, and a null or unknown name gives the default.
     */
    public static <T extends Enum<T>> T parse(String name, T defaultValue) {
        if (name == null) return defaultValue;
        try {
            return Enum.valueOf(defaultValue.getDeclaringClass(), name);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
