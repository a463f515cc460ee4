package com.melsatra.client.packet.camera.ii.business;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A point in time as camera II devices take it: UTC year (2 bytes, big-endian), month (1-12),
 * day, hour, minute, second.
 */
public class NvCameraIIVideoTime {
    public static final int SIZE = 7;

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    /** Takes the fields from a millisecond timestamp; 0 or less leaves all fields 0 (now / live). */
    public void syncBy(long timestampMs) {
        if (timestampMs <= 0) {
            year = month = day = hour = minute = second = 0;
            return;
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timestampMs);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    /** Milliseconds since the epoch, or 0 for an unset time. */
    public long toTimestamp() {
        if (year == 0) return 0;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    public byte[] toBytes() {
        return new byte[] { (byte) (year >> 8), (byte) year, (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) second };
    }

    public static NvCameraIIVideoTime fromBytes(byte[] data, int offset) {
        NvCameraIIVideoTime t = new NvCameraIIVideoTime();
        t.year = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
        t.month = data[offset + 2] & 0xFF;
        t.day = data[offset + 3] & 0xFF;
        t.hour = data[offset + 4] & 0xFF;
        t.minute = data[offset + 5] & 0xFF;
        t.second = data[offset + 6] & 0xFF;
        return t;
    }

    @Override
    public String toString() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }
}
