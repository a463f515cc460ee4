/*
 * Wraps a smart guard description as a ring-type history entry. The constructor copies the alert
 * time, answered flag, message start and end times, optional call target name and picture location
 * out of the description, and keeps the description itself for later lookup. The access right is
 * held in an ObservableBoolean set once at construction. The media path is a plain field that
 * callers set after construction and read back. The alarm id and doorbell event accessors return
 * null.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryItemSmartGuard extends HistoryItem {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryItemSmartGuard.class.getSimpleName());
    /**
     * Starts false and is overwritten with the constructor argument; hasAccessRight reads its
     * current value.
     */
    private ObservableBoolean mHasAccessRight = new ObservableBoolean(false);
    private SmartGuardDescription mSmartGuardDescription;
    private String mMediaPath;
    public HistoryItemSmartGuard(Context context, NVLocalDeviceNode node, TimeZone timeZone, SmartGuardDescription doorbellEvent, boolean hasAccessRight) {
        super(context, timeZone, doorbellEvent.alertTime);
        LOG.debug("dev.evt:({}, {}), timeZone:{}, date:{}, time:{}", node.getSerialNumber(), node.timeZone, timeZone.getDisplayName(), mDate, mTime);
        mHasAccessRight.set(hasAccessRight);
        mType = HistoryItemType.RINGS;
        mSmartGuardDescription = doorbellEvent;
        String mediaKey = doorbellEvent.pic;
        isAnswer = doorbellEvent.answered;
        msgStartTime = doorbellEvent.msgStartTime;
        msgEndTime = doorbellEvent.msgEndTime;
        // A null or empty name leaves callTargetName at whatever the base class already holds
        // instead of blanking it.
        if(!TextUtils.isEmpty(doorbellEvent.callTargetName)){
            callTargetName = doorbellEvent.callTargetName;
        }

        // Without a picture key, mBucket and mKey keep their base-class values; the list adapter
        // starts a cover image load only when mKey is non-null.
        if(mediaKey != null){
            mBucket = HistoryUtils.getBucketOfPic(mediaKey);
            // The key comes from the picture key alone, with null node and image type, whereas
            // motion items pass the node and the MIDDLE size.
            mKey = AmazonUtils.getKeyOfPic(mediaKey, null, null);
        }
    }

    @Override
    public boolean hasAccessRight() {
        return mHasAccessRight.get();
    }

    @Override
    public SmartGuardDescription getSmartGuardDescription() { return mSmartGuardDescription; }

    @Override
    public void setMediaPath(String mediaPath) {
        mMediaPath = mediaPath;
    }

    @Override
    public String getMediaPath() {
        return mMediaPath;
    }

    @Override
    public String getAlarmId(){
        return null;
    }

    @Override
    public NVLocalDoorbellEvent getDoorBellEvent() {
        return null;
    }

}
