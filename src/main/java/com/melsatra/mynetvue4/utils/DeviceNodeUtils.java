/*
 * Looks up device nodes in a list by serial number with a linear scan.
 */
package com.melsatra.mynetvue4.utils;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;

public class DeviceNodeUtils {
    private DeviceNodeUtils() {
    }

    @Deprecated
    public static long getOwnerIdBySerialNumber(String serialNumber, List<NVLocalDeviceNode> svList) {
        NVLocalDeviceNode deviceNode = getDeviceNodeBySerialNumber(serialNumber, svList);
        return deviceNode == null ? 0 : deviceNode.ownerID;
    }

    /**
     * Returns null for a null serial number or a null or empty list. Otherwise it returns the
     * first node whose serial number equals the given one exactly, or null if none matches.
     */
    public static NVLocalDeviceNode getDeviceNodeBySerialNumber(String serialNumber, List<NVLocalDeviceNode> svList) {
        if (serialNumber == null || svList == null || 0 == svList.size()) {
            return null;
        }
        for (NVLocalDeviceNode deviceNode : svList) {
            if (serialNumber.equals(deviceNode.getSerialNumber())) {
                return deviceNode;
            }
        }
        return null;
    }
}
