/*
 * Holds one received ring call push and moves it as a JSON string and as a Parcel. toString and
 * parse write and read the same four keys. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. isMissed compares the receive time with MISS_TIMEOUT to tell a live
 * ring from a missed one.
 */
package com.melsatra.mynetvue4.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/** A received ring call push: kept in preferences per device and passed to the ring screen. */
public class RingCallNotice implements Parcelable {
    /** A ring older than this when it is resumed or looked at counts as missed. */
    public static final long MISS_TIMEOUT = TimeUnit.SECONDS.toMillis(35);

    /**
     * The push payload as received; it may be null after parse when the key is absent.
     */
    public String jsonMsg;
    /**
     * Used by NotificationUtils to work out the notification ids of this device.
     */
    public long deviceID;
    /**
     * Receive time in epoch milliseconds, compared with MISS_TIMEOUT by isMissed.
     */
    public long tsReceived;
    /**
     * The id the ring notification was posted under, or -1 when parsed without one.
     */
    public int notifyID;

    public RingCallNotice(String jsonMsg, long deviceID, long tsReceived, int notifyID) {
        this.jsonMsg = jsonMsg;
        this.deviceID = deviceID;
        this.tsReceived = tsReceived;
        this.notifyID = notifyID;
    }

    /**
     * The read order must match writeToParcel exactly, or the fields come back shifted.
     */
    protected RingCallNotice(Parcel in) {
        jsonMsg = in.readString();
        deviceID = in.readLong();
        tsReceived = in.readLong();
        notifyID = in.readInt();
    }

    /**
     * A ring received at 1000 is still live at 36000, where the difference is exactly 35000, and
     * counts as missed from 36001 on.
     */
    public boolean isMissed(long now) {
        return now - tsReceived > MISS_TIMEOUT;
    }

    /**
     * An empty or null string and JSON that fails to parse both give null.
     */
    public static RingCallNotice parse(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject o = new JSONObject(json);
            // Missing keys fall back to deviceID -1, tsReceived 0 and notifyID -1. With tsReceived
            // 0, isMissed is true for any current time.
            return new RingCallNotice(o.optString("jsonMsg", null), o.optLong("deviceID", -1L),
                    o.optLong("tsReceived", 0L), o.optInt("notifyID", -1));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Writes the same keys that parse reads, so a stored notice can be parsed back into an
        // equal one.
        try {
            return new JSONObject().put("jsonMsg", jsonMsg).put("deviceID", deviceID)
                    .put("tsReceived", tsReceived).put("notifyID", notifyID).toString();
        } catch (JSONException e) {
            // An empty result is one that parse turns back into null.
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them.
        dest.writeString(jsonMsg);
        dest.writeLong(deviceID);
        dest.writeLong(tsReceived);
        dest.writeInt(notifyID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the notice be sent as a Parcelable intent extra, as the ring notification's broadcast
     * does.
     */
    public static final Creator<RingCallNotice> CREATOR = new Creator<RingCallNotice>() {
        @Override
        public RingCallNotice createFromParcel(Parcel in) {
            return new RingCallNotice(in);
        }

        @Override
        public RingCallNotice[] newArray(int size) {
            return new RingCallNotice[size];
        }
    };
}
