/*
 * Holds the serial number and device type for the manual ID screen. The text field is observable,
 * so the bound layout and the check read the same value.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/** Serial number typed (or scanned) on the manual ID screen. */
public class EnterDeviceIdModel {
    public final ObservableField<String> mSerialNumber = new ObservableField<>("");
    public DeviceType mType;

    public EnterDeviceIdModel(DeviceType type) {
        mType = type;
    }

    public boolean isSerialNumberValid() {
        String sn = mSerialNumber.get();
        // Counts trimmed characters only, not digits. " 1234567890123456 " passes, while 15
        // characters fail.
        return sn != null && sn.trim().length() == 16;
    }
}
