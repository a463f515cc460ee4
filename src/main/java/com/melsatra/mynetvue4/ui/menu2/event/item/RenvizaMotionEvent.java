/*
 * Turns one device alarm into a plain record for a motion-event list item. Device identity and the
 * ownership flag are copied as they are, the alert timestamp becomes separate date and time
 * strings, and the alarm's picture reference becomes a storage bucket and a small-image key.
 */
package com.melsatra.mynetvue4.ui.menu2.event.item;

import com.melsatra.client.amazon.AmazonS3ImageType;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarm;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RenvizaMotionEvent{
    public String mSerialNumber;
    public String mDeviceName;
    public boolean mIsMyDevice;
    public String mAlarmId;
    public long mAlertTime;
    public String mDate;
    public String mTime;
    public String mBucket;
    public String mKey;

    public RenvizaMotionEvent(NVLocalDeviceNode deviceInfo, NVLocalDeviceAlarm alarm, DateFormat format, boolean isMine) {
        this.mSerialNumber = deviceInfo.serialNumber;
        this.mDeviceName = deviceInfo.deviceName;
        this.mIsMyDevice = isMine;
        this.mAlarmId = alarm.alarmID;
        this.mAlertTime = alarm.alertTime;
        // The time string uses the time zone of the supplied date format, so mDate and mTime
        // describe the same instant in the same zone.
        TimeZone timeZone = format.getTimeZone();
        Date alertDate = new Date(mAlertTime);
        String pic = alarm.pic;

        mDate = format.format(alertDate);
        mTime = HistoryUtils.getTimeFromTimestamp(mAlertTime, timeZone);
        mBucket = HistoryUtils.getMotionThumbnailBucket(deviceInfo, pic);
        mKey = AmazonUtils.getKeyOfPic(deviceInfo, pic, AmazonS3ImageType.SMALL);
    }
}
