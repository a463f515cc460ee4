/*
 * The constructor copies the schedule's fields. It also formats the date, time range and
 * description, and decides active, all in the given time zone at that moment. These are snapshots:
 * a schedule that ends while the list is open still reads as valid until it is built again.
 * toSchedule rebuilds only name, code, times and status; the formatted texts are not part of it.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.content.Context;

import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;

import java.util.TimeZone;

/**
 * One open-door schedule as listed, with its texts already formatted. Passed to the detail screen
 * as JSON, hence the bean accessors.
 */
public class ScheduleListItem {
    private String name;
    private String code;
    private long startTime;
    private long endTime;
    private int status;
    private String dateString;
    private String timeRange;
    private String description;
    private boolean active;

    /**
     * Needed to create the item when it is read back from JSON.
     */
    public ScheduleListItem() {
    }

    public ScheduleListItem(Context context, NVLocalOpenDoorSchedule schedule, TimeZone timeZone) {
        name = schedule.name;
        code = schedule.code;
        startTime = schedule.startTime;
        endTime = schedule.endTime;
        status = schedule.status;
        dateString = ScheduleUtils.getDateString(startTime, timeZone);
        // The end time is formatted once and used in both the time range and the description.
        String end = ScheduleUtils.getTimeString(endTime, timeZone);
        timeRange = ScheduleUtils.getTimeString(startTime, timeZone) + " - " + end;
        // The description is "valid until" or "expired at", followed by the end time text.
        description = ScheduleUtils.getScheduleItemDescription(context, schedule, end);
        active = ScheduleUtils.isScheduleActive(schedule);
    }

    /**
     * ScheduleDetailModel uses this to get back the schedule's times in seconds.
     */
    public NVLocalOpenDoorSchedule toSchedule() {
        return NVLocalOpenDoorSchedule.Builder.newBuilder().withName(name).withCode(code)
                .withStartTime(startTime).withEndTime(endTime).withStatus(status).build();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getDateString() { return dateString; }
    public void setDateString(String dateString) { this.dateString = dateString; }
    public String getTimeRange() { return timeRange; }
    public void setTimeRange(String timeRange) { this.timeRange = timeRange; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
