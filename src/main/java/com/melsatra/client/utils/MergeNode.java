package com.melsatra.client.utils;

import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges device lists from several sources (cloud list, LAN discovery) by serial number.
 */
public class MergeNode {

    /**
     * Each node of other is merged into the node of base with the same serial number. Unmatched
     * nodes are appended, except LAN-only ones when localDeviceVisible is false.
     */
    public static List<NVLocalDeviceNode> mergeDeviceList(List<NVLocalDeviceNode> base, List<NVLocalDeviceNode> other,
                                                          boolean localDeviceVisible) {
        List<NVLocalDeviceNode> result = new ArrayList<>();
        if (base != null) result.addAll(base);
        if (other == null) return result;
        for (NVLocalDeviceNode node : other) {
            if (node == null) continue;
            NVLocalDeviceNode target = findBySerialNumber(result, node.getSerialNumber());
            if (target != null) {
                target.assignFromAny(node, false);
            } else if (localDeviceVisible || node.reachable != ENvNodeReachable.LOCAL) {
                result.add(node);
            }
        }
        return result;
    }

    private static NVLocalDeviceNode findBySerialNumber(List<NVLocalDeviceNode> list, String sn) {
        if (StringUtils.isNullOrEmpty(sn)) return null;
        for (NVLocalDeviceNode n : list) {
            if (n != null && sn.equalsIgnoreCase(n.getSerialNumber())) return n;
        }
        return null;
    }
}
