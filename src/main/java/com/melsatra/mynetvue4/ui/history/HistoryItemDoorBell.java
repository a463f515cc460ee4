/*
 * History entry built from a local doorbell event. The constructor uses the event's alert time for
 * the base date and time, marks the item as a ring and copies the answered flag. It records a
 * local media path only when that file already exists. When the event carries a picture reference,
 * bucket and key are derived from it; otherwise both stay null. The access right is held in an
 * observable flag that is set once at construction.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryItemDoorBell extends HistoryItem {

    private static final Logger LOG = LoggerFactory.getLogger(HistoryItemDoorBell.class.getSimpleName());

    private String mMediaPath;

    private NVLocalDoorbellEvent mDoorBellEvent;

    private ObservableBoolean mHasAccessRight = new ObservableBoolean(false);

    public HistoryItemDoorBell(Context context, NVLocalDeviceNode node,
                               TimeZone timeZone,
                               NVLocalDoorbellEvent event,
                               boolean accessRight) {
        // Both node and event must be non-null: node is dereferenced for the debug log line and
        // event for its alert time.
        super(context, timeZone, event.alertTime);
        LOG.debug("dev.evt:({}, {}), timeZone:{}, date:{}, time:{}",
                node.getSerialNumber(), node.timeZone, timeZone.getDisplayName(), mDate, mTime);
        String filePath = HistoryUtils.getDoorbellEventFilePath(event);
        mHasAccessRight.set(accessRight);
        mType = HistoryItemType.RINGS;
        mDoorBellEvent = event;

        String pic = event.pic;
        isAnswer = event.isAnswered;

        // The media path stays null when HistoryUtils returns no path or the file is absent, so
        // null from getMediaPath means no local file was found.
        if (filePath != null && FileUtils.isFileExist(filePath)) {
            mMediaPath = filePath;
        }

        if (null != pic) {
            mBucket = HistoryUtils.getBucketOfPic(pic);
            mKey = AmazonUtils.getKeyOfPic(pic, null, null);
        }
    }

    @Override
    public boolean hasAccessRight() {
        return mHasAccessRight.get();
    }

    @Override
    public NVLocalDoorbellEvent getDoorBellEvent() {
        return mDoorBellEvent;
    }

    /**
     * Doorbell entries return null for both the smart-guard description and the alarm id.
     */
    @Override
    public SmartGuardDescription getSmartGuardDescription() {
        return null;
    }

    public void setMediaPath(String path) {
        mMediaPath = path;
    }

    public String getMediaPath() {
        return mMediaPath;
    }

    public String getAlarmId() {
        return null;
    }
}
