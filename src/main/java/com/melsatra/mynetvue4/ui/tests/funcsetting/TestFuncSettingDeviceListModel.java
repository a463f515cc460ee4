package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

/** Devices the signed-in user owns, listed on the function-setting test screen. */
public class TestFuncSettingDeviceListModel {
    public final List<NVLocalDeviceNode> nodes = new ArrayList<>();
}
