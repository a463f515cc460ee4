/*
 * Splits a schedule into the date and hour/minute fields the pickers edit, and builds the
 * zero-padded texts the layout shows from them. Every calendar step runs in the device's time
 * zone, so the fields show device-local time. For an existing schedule the fields come from its
 * start and end seconds. mStartTimeStamp and mEndTimeStamp are set only in that case and stay 0
 * for a new one. Only the start date is kept. The end keeps just its hour and minute.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.client.utils.NvTimeZoneUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * An open-door schedule being created (mSchedule null) or shown (mSchedule set). Date and times
 * are edited in the device's time zone; a new one starts today, from the next hour, for an hour.
 */
public class ScheduleDetailModel {
    public final NVLocalDeviceNode mNode;
    public final TimeZone mTimeZone;
    public final ObservableField<NVLocalOpenDoorSchedule> mSchedule = new ObservableField<>((NVLocalOpenDoorSchedule) null);
    public final ObservableField<String> mName = new ObservableField<>("");
    public final ObservableField<String> mDate = new ObservableField<>("");
    public final ObservableField<String> mStartTime = new ObservableField<>("");
    public final ObservableField<String> mEndTime = new ObservableField<>("");
    public int mYear;
    public int mMonth;
    public int mDay;
    public int mStartHour;
    public int mStartMin;
    public int mEndHour;
    public int mEndMin;
    public long mStartTimeStamp;
    public long mEndTimeStamp;

    public ScheduleDetailModel(NVLocalDeviceNode node, ScheduleListItem item) {
        mNode = node;
        // With no node the phone's own time zone is used.
        mTimeZone = node == null ? TimeZone.getDefault() : NvTimeZoneUtils.getTimeZoneCompat(node);
        Calendar calendar = Calendar.getInstance(mTimeZone);
        if (item != null) {
            NVLocalOpenDoorSchedule schedule = item.toSchedule();
            mSchedule.set(schedule);
            mName.set(schedule.name);
            mStartTimeStamp = schedule.startTime;
            mEndTimeStamp = schedule.endTime;
            // Schedule times are seconds; Calendar wants milliseconds.
            calendar.setTimeInMillis(schedule.startTime * 1000);
        } else {
            // Rounds up to the next full hour, e.g. 14:37 becomes 15:00. Seconds are left as they
            // are. At 23:20 this rolls to 00:00 of the next day, so the date moves too.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
        }
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based; +1 gives 1 to 12 as shown.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartHour = calendar.get(Calendar.HOUR_OF_DAY);
        mStartMin = calendar.get(Calendar.MINUTE);
        if (item != null) {
            calendar.setTimeInMillis(mEndTimeStamp * 1000);
        } else {
            // A new schedule ends one hour after its start, e.g. 15:00 to 16:00.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        mEndHour = calendar.get(Calendar.HOUR_OF_DAY);
        mEndMin = calendar.get(Calendar.MINUTE);
        // Day first, like ScheduleUtils.getDateString: day 5 of month 3 gives "05/03/" and then
        // the year.
        mDate.set(String.format("%02d", mDay) + "/" + String.format("%02d", mMonth) + "/" + mYear);
        mStartTime.set(String.format("%02d", mStartHour) + ":" + String.format("%02d", mStartMin));
        mEndTime.set(String.format("%02d", mEndHour) + ":" + String.format("%02d", mEndMin));
    }
}
