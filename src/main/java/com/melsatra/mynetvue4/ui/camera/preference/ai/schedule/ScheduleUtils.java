/*
 * Converts between the seconds stored in schedules and the date, time and picker fields shown to
 * the user. Formatting and date-to-seconds conversion use the given zone and fall back to the
 * phone's default when it is null. Active means the end time is still in the future. The icon and
 * description are chosen from that test, so they always agree.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.mynetvue4.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of open-door schedules are seconds since the epoch; they are shown in the device's time
 * zone.
 */
public final class ScheduleUtils {
    /**
     * Length counts all characters, spaces included.
     */
    private static final int MAX_NAME_LENGTH = 32;

    private ScheduleUtils() {}

    public static long getTimestampFromDateTime(int year, int month, int day, int hour, int minute, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone == null ? TimeZone.getDefault() : zone);
        // clear() zeroes milliseconds and any other field, so the result is an exact second, e.g.
        // 15:00:00.000.
        calendar.clear();
        // month is 1-based here (3 means March), and Calendar takes it 0-based.
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getCurrTimeZoneTimestamp(TimeZone zone) {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isNameValid(String name) {
        // A name of only spaces is rejected by the trim check. A 33-character name fails the
        // length limit.
        return !TextUtils.isEmpty(name) && !name.trim().isEmpty() && name.length() <= MAX_NAME_LENGTH;
    }

    /** Not yet over (a schedule still waiting for its start counts as active). */
    public static boolean isScheduleActive(NVLocalOpenDoorSchedule schedule) {
        // Compared in seconds, like the schedule times.
        return schedule != null && schedule.endTime > System.currentTimeMillis() / 1000;
    }

    public static Drawable getScheduleItemIcon(Context context, NVLocalOpenDoorSchedule schedule) {
        return ContextCompat.getDrawable(context, isScheduleActive(schedule) ? R.drawable.schedule_active : R.drawable.schedule_expired);
    }

    public static String getTimeString(long seconds, TimeZone zone) {
        return format("HH:mm", seconds, zone);
    }

    public static String getDateString(long seconds, TimeZone zone) {
        return format("dd/MM/yyyy", seconds, zone);
    }

    public static String getScheduleItemDescription(Context context, NVLocalOpenDoorSchedule schedule, String endTime) {
        if (schedule == null) return "";
        return context.getString(isScheduleActive(schedule) ? R.string.schedule_valid_until : R.string.schedule_expired_at, endTime);
    }

    private static String format(String pattern, long seconds, TimeZone zone) {
        // Built on each call because SimpleDateFormat keeps mutable state and is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone == null ? TimeZone.getDefault() : zone);
        return format.format(new Date(seconds * 1000));
    }
}
