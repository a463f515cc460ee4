/*
 * Holds one alarm event and its device node, and formats the event's alert time in the node's time
 * zone into an observable date-time string for data binding. The title joins that string and a
 * position label with a space. It is rebuilt only at construction and in setPostionStr. Changing
 * the event reformats the date-time, but changing only the node does not.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;
import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDetailModel implements EventDetailModelInterface {
    private final static Logger LOG = LoggerFactory.getLogger(EventDetailModel.class.getSimpleName());
    /**
     * Observable so that bound views refresh whenever setTime sets it. It starts as an empty
     * string.
     */
    public ObservableField<String> mDateTime=new ObservableField<>("");
    private NVLocalDeviceAlarmEvent mEvent;
    private NVLocalDeviceNode mNode;
    private String mAlarmId;
    public String mPostionStr;
    public String mTitleStr;

    public EventDetailModel(NVLocalDeviceNode node, NVLocalDeviceAlarmEvent event, Context context, String alarmId, String postionStr) {
        mNode = node;
        mEvent = event;
        // Must come after the mNode and mEvent assignments, because setTime reads both.
        setTime(context);
        mAlarmId = alarmId;
        mPostionStr = postionStr;
        // With a date-time of "D T" and a position of "3/10", the title becomes "D T 3/10".
        mTitleStr = mDateTime.get() + " " + mPostionStr;
    }

    private void setTime(Context context){
        // The zone comes from the current node, so the day and the time below are both computed in
        // that zone.
        TimeZone zone = NvTimeZoneUtils.getTimeZoneCompat(mNode);
        String alarmDay=HistoryUtils.getDate(context, zone, mEvent.alertTime);
        String alarmTime=HistoryUtils.getTimeFromTimestamp(mEvent.alertTime, zone);
        mDateTime.set(alarmDay+" "+alarmTime);
    }

    @Override
    public void setNode(NVLocalDeviceNode node) {
        // The date-time keeps the old node's zone until setEvent formats it again.
        this.mNode = node;
    }

    @Override
    public void setEvent(NVLocalDeviceAlarmEvent event, Context context) {
        this.mEvent = event;
        setTime(context);
    }

    @Override
    public NVLocalDeviceAlarmEvent getEvent() {
        return mEvent;
    }

    @Override
    public String getDateTime() {
        return mDateTime.get();
    }

    @Override
    public String getAlarmId() {
        return mAlarmId;
    }

    @Override
    public String getTitleStr() {
        return mTitleStr;
    }

    @Override
    public void setPostionStr(String postionStr) {
        mPostionStr = postionStr;
        mTitleStr = mDateTime.get() + " " + mPostionStr;
    }

    @Override
    public NVLocalDeviceNode getNode() {
        return mNode;
    }
}
