package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The device whose schedules are listed, and the paging key of the next page (null: no more). */
public class ScheduleListModel {
    public final NVLocalDeviceNode mNode;
    public String mStartKey;

    public ScheduleListModel(NVLocalDeviceNode node) {
        mNode = node;
    }

    public String getSerialNumber() {
        return mNode == null ? null : mNode.getSerialNumber();
    }
}
