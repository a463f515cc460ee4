/*
 * Builds a history list entry for a motion alarm from a device alarm record. The alert time and
 * time zone go to the base HistoryItem constructor. This subclass then fills in the item type, the
 * alarm id, and the storage bucket and key used to fetch the thumbnail. Only getAlarmId returns
 * data here: the doorbell, smart guard and media path accessors return null or do nothing, and
 * access is always granted.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;

import com.melsatra.client.amazon.AmazonS3ImageType;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarm;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryItemMotion extends HistoryItem {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryItemMotion.class.getSimpleName());
    private String mAlarmId;

    public HistoryItemMotion(Context context, NVLocalDeviceNode node, TimeZone timeZone, NVLocalDeviceAlarm alarmEvent) {
        super(context, timeZone, alarmEvent.alertTime);
        LOG.debug("dev.evt:({}, {}), timeZone:{}, date:{}, time:{}", node.getSerialNumber(), node.timeZone, timeZone.getDisplayName(), mDate, mTime);
        mType = HistoryItemType.MOTIONS;
        mAlarmId = alarmEvent.alarmID;
        String mediaKey = alarmEvent.pic;
        // The bucket is worked out from the node and the picture key together, while the object
        // key asks for the MIDDLE image size of that same picture.
        mBucket = HistoryUtils.getMotionThumbnailBucket(node, mediaKey);
        mKey = AmazonUtils.getKeyOfPic(node, mediaKey, AmazonS3ImageType.MIDDLE);
    }

    @Override
    public String getAlarmId() {
        return mAlarmId;
    }

    /**
     * Motion items carry no per-item access flag, unlike smart guard items, which take theirs from
     * the constructor.
     */
    @Override
    public boolean hasAccessRight() {
        return true;
    }

    @Override
    public NVLocalDoorbellEvent getDoorBellEvent() {
        return null;
    }

    @Override
    public SmartGuardDescription getSmartGuardDescription() {
        return null;
    }

    /**
     * Motion items keep no media path: the value passed in is dropped and getMediaPath keeps
     * returning null.
     */
    @Override
    public void setMediaPath(String path){

    }

    @Override
    public String getMediaPath(){
        return null;
    }
}
