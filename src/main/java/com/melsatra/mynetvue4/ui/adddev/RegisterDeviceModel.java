/*
 * Observable state of the registration screen, shared by the layout and RegisterDevicePresenter,
 * plus the plain inputs copied from the start extras.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;

/** State of the "finding and registering the device" screen. */
public class RegisterDeviceModel {
    public final ObservableField<String> mTips = new ObservableField<>("");
    public final ObservableField<String> mDownTimeTips = new ObservableField<>("");
    /**
     * Starts as REGISTERING, the same value that start() sets on every run.
     */
    public final ObservableField<RegisterDeviceStatus> mStatus = new ObservableField<>(RegisterDeviceStatus.REGISTERING);
    public final ObservableField<ActionType> mAction = new ObservableField<>(ActionType.ADD_DEV);
    /**
     * Hidden until the presenter reports success or failure.
     */
    public final ObservableBoolean mVisableBottomBtn = new ObservableBoolean(false);
    public final ObservableBoolean mVisableDownTimeView = new ObservableBoolean(false);

    public DeviceType mType = DeviceType.UNKNOWN;
    /**
     * Filled only by the QR entry. Both parts are hashed together into the add key.
     */
    public String mKeyId;
    public String mKeySecret;
    /**
     * Filled only by the manual entry. When it is set, the LAN search is skipped.
     */
    public String mSerialNumber;
}
