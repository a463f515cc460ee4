/*
 * Converts device time zone values between strings, hour integers and java.util.TimeZone objects,
 * and shifts stored zone numbers by one hour for summer time. Two encodings appear. In the old
 * one, strings contain ":" and numbers are plain hours. In the new one, strings have no colon and
 * numbers are scaled by 100, so 8 becomes 800. getDeviceTimeZoneNumber parses a string to an
 * integer, getTimeBuilder turns that into a "GMT±N" ID, and the readable/writable pair subtract or
 * add one hour in the matching scale.
 */
package com.melsatra.client.utils;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvTimeZoneUtils {
    private final static Logger LOG = LoggerFactory.getLogger(NvTimeZoneUtils.class.getSimpleName());
    private static final int NEW_TIMEZONE_OFFSET = 100;
    private static final int OLD_TIMEZONE_OFFSET = 1;
    private static final int TIMEZONE_MAX = 24;

    /**
     * Example: format("800", true) detects the new format and parses 800; the summer shift keeps
     * 800 as it is, subtracts 100 and returns "700". format("8:00", true) parses 8 and returns
     * "7".
     */
    public static String format(String timeZone, boolean isSummerTime) {
        boolean isNewFormat = isNewFormat(timeZone);
        return String.valueOf(getReadableTimeZone(getDeviceTimeZoneNumber(timeZone), isNewFormat, isSummerTime));
    }
    public static int formatNum(int timeZone, boolean isNewFormat) {
        // Scales only values whose magnitude is below 100, so values already scaled pass through:
        // 8 becomes 800, while 800 stays 800.
        return isNewFormat && (Math.abs(timeZone) < NEW_TIMEZONE_OFFSET) ? timeZone * NEW_TIMEZONE_OFFSET : timeZone;
    }

    public static boolean isNewFormat(String timeZone) {
        return null != timeZone && timeZone.length() > 0 && !timeZone.contains(":");
    }

    /**
     * A null node gives the JVM default zone rather than a GMT-offset zone.
     */
    public static TimeZone getTimeZoneCompat(NVLocalDeviceNode node) {
        if (null == node) {
            return TimeZone.getDefault();
        }
        int number = NvTimeZoneUtils.getDeviceTimeZoneNumber(node.timeZone);
        return getDeviceTimeZone(number);
    }


    /**
     * Raw offset in milliseconds divided by 3600000, which truncates and ignores daylight saving.
     * A +5:30 zone gives 5.
     */
    public static int getDeviceTimeZone() {
        return TimeZone.getDefault().getRawOffset()/3600000;
    }

    public static TimeZone getDeviceTimeZone(String timeZone) {
        return getDeviceTimeZone(getDeviceTimeZoneNumber(timeZone));
    }

    public static TimeZone getDeviceTimeZone(int timeZone) {
        return TimeZone.getTimeZone(getTimeBuilder(timeZone));
    }

    /**
     * Zero takes the else branch and yields "GMT-0". Negative values get their sign from the
     * appended "-", for example -5 gives "GMT-5".
     */
    private static String getTimeBuilder(int timeZone) {
        StringBuilder builder = new StringBuilder("GMT");
        if (timeZone > 0) {
            builder.append("+");
            builder.append(timeZone);
        } else {
            builder.append("-");
            builder.append(Math.abs(timeZone));
        }
        return builder.toString();
    }

    /**
     * Keeps only the part before the first colon, so "8:30" gives 8 and "-5:00" gives -5. A parse
     * failure is logged and gives 0. A null or empty string gives the default zone's whole-hour
     * raw offset.
     */
    private static int getDeviceTimeZoneNumber(String timeZone) {
        if (StringUtils.isNullOrEmpty(timeZone)) {
            return TimeZone.getDefault().getRawOffset()/3600000;
        }
        int number = 0;
        try {
            if (timeZone.contains(":")) {
                String[] split = timeZone.split(":");
                number = Integer.parseInt(split[0]);
            } else {
                number = Integer.parseInt(timeZone);
            }
        } catch (Exception e) {
            LOG.error("parse device timezone failed, timezone string is {}", timeZone);
        }

        return number;
    }

    /**
     * Changes the given setting in place and returns the same object.
     */
    public static NVLocalDeviceFunctionSetting getReadableTimeSetting(NVLocalDeviceFunctionSetting setting, boolean isNewFormat) {
        setting.timeZone = getReadableTimeZone(setting.timeZone, isNewFormat, setting.isSummerTime);
        return setting;
    }

    public static NVLocalDeviceFunctionSetting getWritableTimeSetting(NVLocalDeviceFunctionSetting setting, boolean isNewFormat) {
        setting.timeZone = getWritableTimeZone(setting.timeZone, isNewFormat, setting.isSummerTime);
        return setting;
    }

    public static int getReadableTimeZone(int number, boolean isNewFormat, boolean isSummerTime) {
        return isSummerTime ? prevTimeZone(number, isNewFormat) : number;
    }

    /**
     * Brings the number into the right scale first, then subtracts one hour. In the old format,
     * 800 is reduced to 8 and the result is 7. In the new format, 8 is raised to 800 and the
     * result is 700.
     */
    private static int prevTimeZone(int number, boolean isNewFormat) {
        int fixedNumber = getFixedTimeZone(number, isNewFormat);
        if (isNewFormat) {
            return fixedNumber -= NEW_TIMEZONE_OFFSET;
        } else {
            return fixedNumber -= OLD_TIMEZONE_OFFSET;
        }
    }

    /**
     * The inverse of getReadableTimeZone: with summer time on, it adds one hour in the format's
     * scale, so a readable 700 in the new format becomes 800 again.
     */
    public static int getWritableTimeZone(int number, boolean isNewFormat, boolean isSummerTime) {
        return isSummerTime ? nextTimeZone(number, isNewFormat) : number;
    }

    private static int nextTimeZone(int number, boolean isNewFormat) {
        int fixedNumber = getFixedTimeZone(number, isNewFormat);
        if (isNewFormat) {
            return fixedNumber += NEW_TIMEZONE_OFFSET;
        } else {
            return fixedNumber += OLD_TIMEZONE_OFFSET;
        }
    }

    /**
     * The new format scales only magnitudes below 24, so 5 becomes 500. The old format divides
     * only magnitudes of 100 or more, so -500 becomes -5. Values between these limits pass through
     * unchanged.
     */
    private static int getFixedTimeZone(int number, boolean isNewFormat) {
        if (isNewFormat) {
            return Math.abs(number) < TIMEZONE_MAX ? number * NEW_TIMEZONE_OFFSET : number;
        } else {
            return Math.abs(number) >= NEW_TIMEZONE_OFFSET ? number / NEW_TIMEZONE_OFFSET : number;
        }
    }
}
