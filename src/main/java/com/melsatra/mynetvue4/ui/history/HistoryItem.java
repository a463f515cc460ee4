/*
 * Base class for one entry in the history list. The constructor turns an event timestamp into
 * display date and time strings for a given time zone. The event type, set through setEventType,
 * drives the label, message text, icon and the visitor-header and default-image flags. Subclasses
 * supply the media path, access right and event-specific data through abstract getters.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.TimeZone;

public abstract class HistoryItem {

    /**
     * Defaults to MOTIONS; subclasses overwrite it, and the doorbell item sets RINGS.
     */
    public HistoryItemType mType = HistoryItemType.MOTIONS;

    public String mBucket;

    public String mKey;

    private String mMediaPath;

    public String mDate;

    public String mTime;

    private long mTimestamp;

    public String callTargetName = "";

    public NVDeviceEventTypeV2 mEventType;

	/**
	 * For ring and call events, this flag picks between answered and missed wording and icons.
	 */
	public boolean isAnswer;

    public boolean isReady;

    public long msgStartTime;
    public long msgEndTime;

	public int status;

    /**
     * The date and time strings are computed once here, so they keep the time zone given at
     * construction.
     */
    public HistoryItem(Context context, TimeZone timeZone, long timestamp) {
        mTimestamp = timestamp;
        mDate = HistoryUtils.getDate(context, timeZone, timestamp);
        mTime = HistoryUtils.getTimeFromTimestamp(timestamp, timeZone);
    }

    public abstract void setMediaPath(String path);
    public abstract String getMediaPath();

    public abstract boolean                  hasAccessRight();
    public abstract NVLocalDoorbellEvent     getDoorBellEvent();
    public abstract SmartGuardDescription    getSmartGuardDescription();
    public abstract String                   getAlarmId();

    public HistoryItemType getType() {
        return mType;
    }

    public void setEventType(NVDeviceEventTypeV2 type) {
        this.mEventType = type;
    }

    public NVDeviceEventTypeV2 getEventType() {
        return mEventType;
    }

    public String getBucket() {
        return mBucket;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Joins mDate and mTime with one space, the same string that the deliver and message texts
     * build inline.
     */
    public String getDateTime() {
        return String.format("%s %s", mDate, mTime);
    }

    public String getTime() {
        return mTime;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * mEventType must be set before this is called, because switching on a null enum throws
     * NullPointerException; types that are not listed fall back to the ring/call label.
     */
    public String getEventTypeString(Context context)
    {
        switch (mEventType) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
                return context.getString(R.string.history_type_ring_call);

            case SMART_GUARD_DELIVER:
                return context.getString(R.string.history_type_package);

            case SMART_GUARD_LEAVE_MESSAGE:
                return context.getString(R.string.history_type_message);

            case SMART_GUARD_OPEN_DOOR:
                return context.getString(R.string.history_type_scheduled);

            case MOTION:
            case NEW_MOTION:
                return context.getString(R.string.history_type_motion);

            default:
                return context.getString(R.string.history_type_ring_call);
        }
    }

    /**
     * Call events choose answered or missed wording from isAnswer, while the deliver, message and
     * scheduled-visit texts put the date and time into the formatted string.
     */
    public String getEventMessageTypeString(Context context)
    {
        switch (mEventType) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
                return isAnswer ? context.getString(R.string.history_type_ring_call) :
                        context.getString(R.string.history_type_ring_call_miss);

            case SMART_GUARD_DELIVER:
                return context.getString(R.string.pakage_has_been_delived,
                        mDate + " " + mTime);

            case SMART_GUARD_LEAVE_MESSAGE:
                return context.getString(R.string.has_left_a_message_for_you,
                        mDate + " " + mTime);

            case SMART_GUARD_OPEN_DOOR:
                return context.getString(R.string.this_scheduled_visit, getDateTime());

            case MOTION:
            case NEW_MOTION:
                return context.getString(R.string.history_type_motion);

            default:
                return context.getString(R.string.history_type_ring_call);
        }
    }

    /**
     * Returns true only for the four smart-guard types; ring, motion and any unlisted type return
     * false.
     */
    public boolean showVistorHeadInfo() {
        switch (mEventType) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case MOTION:
            case NEW_MOTION:
                return false;
            case SMART_GUARD_CALL:
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_OPEN_DOOR:
            case SMART_GUARD_LEAVE_MESSAGE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns false only for deliver and open-door; every other type, including unlisted ones,
     * returns true.
     */
    public boolean showDefaultImage() {
        switch (mEventType) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
            case SMART_GUARD_LEAVE_MESSAGE:
            case MOTION:
            case NEW_MOTION:
                return true;
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_OPEN_DOOR:
                return false;
            default:
                return true;
        }
    }

    /**
     * Call events pick the call or missed-call icon from isAnswer, and unlisted types share the
     * motion icon.
     */
    public Drawable getEventDrawable(Context context) {
        switch (mEventType) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
                return ContextCompat.getDrawable(context, isAnswer ? R.drawable.history_call_min : R.drawable.history_missedcall_min);
            case SMART_GUARD_DELIVER:
                return ContextCompat.getDrawable(context, R.drawable.history_deliver_min);
            case SMART_GUARD_LEAVE_MESSAGE:
                return ContextCompat.getDrawable(context, R.drawable.history_msg_min);
            case SMART_GUARD_OPEN_DOOR:
                return ContextCompat.getDrawable(context, R.drawable.history_visit_min);
            case MOTION:
            case NEW_MOTION:
                return ContextCompat.getDrawable(context, R.drawable.history_motion_min);
            default:
                return ContextCompat.getDrawable(context, R.drawable.history_motion_min);
        }
    }
}
