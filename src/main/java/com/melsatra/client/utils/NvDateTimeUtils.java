/*
 * Turns epoch-millisecond instants into fixed-pattern strings and answers simple clock questions,
 * such as working-hour windows and expiry checks. The formatting entry points set a zone on one
 * shared static SimpleDateFormat, through setFormatTimeZone or setFormatDeviceTimeZone, and then
 * call formatTime. A SimpleDateFormat carries a mutable zone, so each of these set-then-format
 * pairs runs while synchronized on the format object. A null zone falls back to the JVM default
 * zone. A device zone string becomes a whole-hour GMT offset through NvTimeZoneUtils.
 */
package com.melsatra.client.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDateTimeUtils {
    private static final Logger LOG = LoggerFactory.getLogger(NvDateTimeUtils.class.getSimpleName());
    /**
     * Divisor from nanoseconds to milliseconds: 1,000,000 ns make one ms.
     */
    public static final long NANO_TO_MILLS   = 1000_000L;
    public static final long MILLS_PER_SECOND = 1000L;
    public static final long MILLS_PER_MINUTE = MILLS_PER_SECOND * 60L;
    public static final long MILLS_PER_HOUR = MILLS_PER_MINUTE * 60L;
    public static final long MILLS_PER_HALF_DAY = MILLS_PER_HOUR * 12L;
    public static final long MILLS_PER_DAY = MILLS_PER_HOUR * 24L;
    public static final long MILLS_PER_WEEK = MILLS_PER_DAY * 7L;
    /**
     * Counts 365 days only, so leap years are not taken into account.
     */
    public static final long MILLS_PER_YEAR = MILLS_PER_DAY * 365L;
    public static final long MINUTES_PER_HOUR = 60L;
    public static final long HOURS_PER_DAY = 24L;
    public static final long DAYS_PER_YEAR = 365L;
    public static final long DAYS_PER_WEEK = 7L;
    public static final long SECONDS_PER_MINUTE = 60L;

    /**
     * All of these format instances are static and shared. Callers lock the specific instance and
     * reset its zone before formatting, so a zone set by one caller is replaced before the next
     * format runs.
     */
    private static final DateFormat MILLS_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat MOTION_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static final DateFormat HOUR_FORMAT = new SimpleDateFormat("yyyyMMddHH");
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HHmmss");
    private static final DateFormat CLOCK_FORMAT = new SimpleDateFormat("HH:mm:ss");
    private static final DateFormat TS_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static final DateFormat REPLAY_TIME_FORMAT = new SimpleDateFormat("MM/dd HH:mm");

    private NvDateTimeUtils() {
    }

    /**
     * True when the current hour in fixed GMT-8 lies in [8, 17). At 16:59 GMT-8 the hour is 16, so
     * it returns true; at 17:00 it returns false. The day of the week is not checked.
     */
    public static boolean isCallWorkTime() {
        long ts = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        // Changing the zone after the instant is set keeps the instant, and HOUR_OF_DAY is then
        // recomputed for "GMT-8", which getDeviceTimeZone(-8) builds.
        c.setTimeZone(NvTimeZoneUtils.getDeviceTimeZone(-8));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour < 8 || hour >= 17) {
            return false;
        }
        return true;
    }
    /**
     * Clears the time fields to get the start of the local day that contains timestamp, using the
     * JVM default zone when timeZone is null. For example, 02:00 in GMT+8 maps to 00:00 GMT+8 of
     * the same day, which is 16:00 UTC on the previous day.
     */
    public static long getZeroClockTimeStamp(long timestamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(null != timeZone ? timeZone : TimeZone.getDefault());
        calendar.setTime(new Date(timestamp));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
    /**
     * Uses the default zone. It returns true only on Monday to Friday when minutes since midnight
     * lie in [480, 990), that is from 08:00 inclusive to 16:30 exclusive. At 16:29 the value is
     * 989, so it returns true.
     */
    public static boolean isStanlyWorkTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int day = c.get(Calendar.DAY_OF_WEEK);
        int minute = c.get(Calendar.MINUTE);
        int min = hour * 60 + minute;
        if ((day != Calendar.SATURDAY && day != Calendar.SUNDAY) && (min >= 8 * 60 && min < 16 * 60 + 30)) {
            return true;
        }
        return false;
    }

    public static boolean isOneHourPassed(long timestamp) {
        return isExpired(timestamp, NvDateTimeUtils.MILLS_PER_HOUR);
    }

    /**
     * Takes the absolute difference, so a timestamp more than timeoutMills in the future also
     * counts as expired. A difference exactly equal to the timeout counts as expired as well.
     */
    public static boolean isExpired(long timestamp, long timeoutMills) {
        long now = System.currentTimeMillis();
        return Math.abs(now - timestamp) >= timeoutMills;
    }

    public static String getMills() {
        return getMills(System.currentTimeMillis());
    }

    public static String getMills(long millSec) {
        return getMills(null, millSec);
    }

    /**
     * Produces 17 digits, from the year down to the milliseconds, in the given zone or the default
     * zone when it is null.
     */
    public static String getMills(TimeZone timeZone, long millSec) {
        synchronized (MILLS_FORMAT) {
            setFormatTimeZone(MILLS_FORMAT, timeZone);
            return formatTime(MILLS_FORMAT, millSec);
        }
    }

    /**
     * Hour-granular string for the instant one hour before now, so it rolls back across day
     * boundaries correctly.
     */
    public static String getLastHour() {
        return getDateHour(System.currentTimeMillis() - MILLS_PER_HOUR);
    }

    public static String getDateHour() {
        return getDateHour(System.currentTimeMillis());
    }

    public static String getDateHour(long millSeconds) {
        return getDateHour(null, millSeconds);
    }

    public static String getDateHour(TimeZone timeZone, long millSeconds) {
        synchronized (HOUR_FORMAT) {
            setFormatTimeZone(HOUR_FORMAT, timeZone);
            return formatTime(HOUR_FORMAT, millSeconds);
        }
    }

    public static String getTime() {
        return getTime(System.currentTimeMillis());
    }

    public static String getTime(long millSeconds) {
        return getTime(null, millSeconds);
    }

    public static String getTime(TimeZone timeZone, long millSeconds) {
        synchronized (TIME_FORMAT) {
            setFormatTimeZone(TIME_FORMAT, timeZone);
            return formatTime(TIME_FORMAT, millSeconds);
        }
    }
    public static String getDate() {
        return getDate(System.currentTimeMillis());
    }

    public static String getDate(long millSeconds) {
        return getDate(null, millSeconds);
    }

    public static String getDate(TimeZone timeZone, long millSeconds) {
        synchronized (DATE_FORMAT) {
            setFormatTimeZone(DATE_FORMAT, timeZone);
            return formatTime(DATE_FORMAT, millSeconds);
        }
    }

    public static String getClockTime(TimeZone timeZone, long millSeconds) {
        synchronized (CLOCK_FORMAT) {
            setFormatTimeZone(CLOCK_FORMAT, timeZone);
            return formatTime(CLOCK_FORMAT, millSeconds);
        }
    }

    public static String getMotionTime(long millSeconds) {
        return getMotionTime(null, millSeconds);
    }
    public static String getMotionTime(String deviceTimeZone, long millSeconds) {
        return formatDeviceTime(MOTION_DATE_FORMAT, deviceTimeZone, millSeconds);
    }

    public static String getReplayTime(String deviceTimeZone, long millSeconds) {
        return formatDeviceTime(REPLAY_TIME_FORMAT, deviceTimeZone, millSeconds);
    }

    public static String getPlayerTime(String deviceTimeZone) {
        return formatDeviceTime(TS_FORMAT, deviceTimeZone);
    }
    public static String getPlayerTime(String deviceTimeZone, long millSeconds) {
        return formatDeviceTime(TS_FORMAT, deviceTimeZone, millSeconds);
    }

    /**
     * The instant comes from the system clock.
     */
    public static String formatDeviceTime(DateFormat dateFormat, String deviceTimeZone) {
        // A null format returns null before the clock is read.
        if (null == dateFormat) {
            return null;
        }
        return formatDeviceTime(dateFormat, deviceTimeZone, System.currentTimeMillis());
    }

    /**
     * Locks on the format the caller passes in, so custom formats get the same atomic
     * set-zone-then-format step as the built-in ones.
     */
    public static String formatDeviceTime(DateFormat dateFormat, String deviceTimeZone, long millSeconds) {
        if (null == dateFormat) {
            return null;
        }
        synchronized (dateFormat) {
            setFormatDeviceTimeZone(dateFormat, deviceTimeZone);
            return formatTime(dateFormat, millSeconds);
        }
    }
    /**
     * Uses whatever zone the format holds at that moment. The methods above set that zone inside
     * their lock before calling here.
     */
    public static String formatTime(DateFormat format, long time) {
        if (null == format) {
            return null;
        }
        return format.format(new Date(time));
    }

    /**
     * A null or empty device zone string maps to the default zone. Any other string is cut down to
     * a whole-hour offset by NvTimeZoneUtils, for example "8:00" becomes GMT+8.
     */
    public static void setFormatDeviceTimeZone(DateFormat dateFormat, String deviceTimeZone) {
        if (null != dateFormat) {
            setFormatTimeZone(dateFormat, !StringUtils.isNullOrEmpty(deviceTimeZone) ? NvTimeZoneUtils.getDeviceTimeZone(deviceTimeZone) : null);
        }
    }
    public static void setFormatTimeZone(DateFormat dateFormat, TimeZone timeZone) {
        if (null != dateFormat) {
            dateFormat.setTimeZone(null != timeZone ? timeZone : TimeZone.getDefault());
        }
    }

    /**
     * Returns true only when mills is positive and the time left before expireMills is strictly
     * greater than the threshold. The threshold is MathUtils.min applied to mills*ratio and
     * maxMills. With mills=3600000 and ratio=0.2, the scaled term is 720000.
     */
    public static boolean isNotExpires(long expireMills,
                                       long mills, long maxMills, float ratio) {
        long nowMills = System.currentTimeMillis();
        long leftMills = expireMills - nowMills;
        // The cast to long drops any fractional milliseconds of mills*ratio.
        long thrHold = MathUtils.min((long) (mills * ratio), maxMills);
        return mills > 0 && leftMills > thrHold;
    }
}
