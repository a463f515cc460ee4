package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The device's function setting as last read, and the switches edited on the test screen. */
public class FuncSettingTestModel {
    public final NVLocalDeviceNode node;
    public NVLocalDeviceFunctionSetting setting;
    public final ObservableBoolean isMotionOn = new ObservableBoolean(false);
    public final ObservableBoolean isDaylightOn = new ObservableBoolean(false);
    public final ObservableBoolean isFlipOn = new ObservableBoolean(false);
    public final ObservableBoolean smartGuardOn = new ObservableBoolean(false);
    /** Motion window in whole hours, 0..24. */
    public final ObservableInt mStartTime = new ObservableInt(0);
    public final ObservableInt mStopTime = new ObservableInt(24);

    public FuncSettingTestModel(NVLocalDeviceNode node) {
        this.node = node;
    }
}
