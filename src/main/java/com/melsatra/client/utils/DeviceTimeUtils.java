/*
 * Turns a day's start time into a relative label or a yyyy-MM-dd date in a chosen time zone.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceTimeUtils {
    private DeviceTimeUtils() {}

    /**
     * Day label in the device's zone: the relative "Today"/"Yesterday" for the last two days,
     * otherwise the date as yyyy-MM-dd.
     */
    public static String getDeviceDayStr(long dayStart, Context context, TimeZone timeZone) {
        // A null zone falls back to the device default.
        TimeZone tz = timeZone == null ? TimeZone.getDefault() : timeZone;
        long today = NvDateTimeUtils.getZeroClockTimeStamp(System.currentTimeMillis(), tz);
        // Rounding instead of truncating keeps a 23- or 25-hour day from a daylight-saving change
        // at one day. A dayStart 24 hours before today's midnight gives 1.
        long days = Math.round((today - dayStart) / (double) NvDateTimeUtils.MILLS_PER_DAY);
        if (days == 0 || days == 1) {
            // The day start is rebuilt from today's midnight, so the span given to DateUtils is a
            // whole number of days.
            return DateUtils.getRelativeTimeSpanString(today - days * NvDateTimeUtils.MILLS_PER_DAY, today,
                    DateUtils.DAY_IN_MILLIS).toString();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setTimeZone(tz);
        return format.format(dayStart);
    }
}
