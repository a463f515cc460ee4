/*
 * Parses the stored period once, in the constructor, into two observable hours that the pickers
 * edit, and getPeriod turns them back into the stored text form. The presenter compares that text
 * with the setting to decide whether anything must be saved.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch;

import android.databinding.ObservableInt;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;

/**
 * Hours (0..24) in which motion may call the phones; the push settings keep them as
 * motionCallPeriod "H:00-H:00", where equal hours mean the whole day.
 */
public class MotionPhoneTimeModel {
    public final NVLocalDeviceNode mNode;
    public final NVLocalDevicePNSSetting mSetting;
    public final ObservableInt mStartTime = new ObservableInt(0);
    public final ObservableInt mStopTime = new ObservableInt(24);

    public MotionPhoneTimeModel(NVLocalDeviceNode node, NVLocalDevicePNSSetting setting) {
        mNode = node;
        // A null setting becomes a fresh one, so mSetting is never null and the presenter can read
        // and write it.
        mSetting = setting == null ? new NVLocalDevicePNSSetting() : setting;
        String period = mSetting.motionCallPeriod;
        try {
            // Only the hour before the first colon of each half is read, so "8:00-20:00" gives
            // start 8 and end 20.
            if (period != null && period.split("-").length == 2) {
                int start = Integer.parseInt(period.split("-")[0].split(":")[0].trim());
                int end = Integer.parseInt(period.split("-")[1].split(":")[0].trim());
                // Equal hours, as in "0:00-0:00", keep the defaults 0 and 24. A non-number hour
                // throws before either value is set, which also keeps the defaults.
                if (start != end) {
                    mStartTime.set(start);
                    mStopTime.set(end);
                }
            }
        } catch (NumberFormatException ignored) {
            // keeps the whole day
        }
    }

    public String getPeriod() {
        int start = mStartTime.get();
        int end = mStopTime.get();
        // The full day 0..24 is written as equal hours. Any other end of 24 becomes 0 through end
        // % 24, so 22..24 gives "22:00-0:00", which reads back as start 22 and stop 0.
        if (start == 0 && end == 24) return "0:00-0:00";
        return start + ":00-" + (end % 24) + ":00";
    }
}
