package com.melsatra.mynetvue4.ui.home.vuebell;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The device shown on the home pager and the paging key of each device's event list. */
public class HomeModel {
    private volatile NVLocalDeviceNode currNode;
    private final java.util.Map<Long, String> startKeys = new java.util.concurrent.ConcurrentHashMap<>();

    public NVLocalDeviceNode getCurrNode() {
        return currNode;
    }

    public void setCurrNode(NVLocalDeviceNode currNode) {
        this.currNode = currNode;
    }

    public String getStartKey(long deviceId) {
        return startKeys.get(deviceId);
    }

    /** A null key means the device's events have all been loaded. */
    public void setStartKey(long deviceId, String startKey) {
        if (startKey == null) {
            startKeys.remove(deviceId);
        } else {
            startKeys.put(deviceId, startKey);
        }
    }
}
