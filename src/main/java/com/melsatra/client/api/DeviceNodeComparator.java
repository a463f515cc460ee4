/*
 * Orders device nodes by ascending deviceID, placing a null node before any non-null one. It also
 * holds a status-based ordering: online first, then non-local, then nodes owned by the current
 * user, then name and serial. A helper marks battery devices that are not charging as online
 * before that ordering compares them. The owner comparison uses a user ID read once when the
 * comparator is created.
 */
package com.melsatra.client.api;

import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVRestFactory;

import java.util.Comparator;

@Deprecated
public class DeviceNodeComparator implements Comparator<NVLocalDeviceNode> {
    /**
     * Read from the key manager at construction, so ownership is judged against the user current
     * at that moment.
     */
    private final long userID = NVRestFactory.getKeyManager().getUserID();


    @Override
    public int compare(NVLocalDeviceNode o1, NVLocalDeviceNode o2) {
        return compareByDeviceID(o1, o2);
    }

    /**
     * Nulls come first here. For deviceIDs 3 and 7 the result is negative, so 3 sorts before 7.
     */
    private int compareByDeviceID(NVLocalDeviceNode o1, NVLocalDeviceNode o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        return Long.compare(o1.deviceID, o2.deviceID);
    }

    /**
     * Nulls sort last here, the opposite of compareByDeviceID. Both nodes are first passed through
     * checkBatteryBellOnline, which changes their online field in place. Any exception in the key
     * checks yields 0.
     */
    private int compareByStatus(NVLocalDeviceNode o1, NVLocalDeviceNode o2) {
        o1 = checkBatteryBellOnline(o1);
        o2 = checkBatteryBellOnline(o2);
        
        if (null == o1 && null == o2) {
            return 0;
        }
        if (null == o1 && null != o2) {
            return 1;
        }
        if (null != o1 && null == o2) {
            return -1;
        }

        try {
            // !! check online
            if (o1.online && false == o2.online) {
                return -1;
            }
            if (false == o1.online && o2.online) {
                return 1;
            }

            // !! check local device
            boolean o1Local = (o1.reachable == ENvNodeReachable.LOCAL);
            boolean o2Local = (o2.reachable == ENvNodeReachable.LOCAL);
            if (o1Local && o2Local == false) {
                return 1;
            }
            if (o1Local == false && o2Local) {
                return -1;
            }

            // !! check admin
            boolean o1Admin = o1.ownerID == userID;
            boolean o2Admin = o2.ownerID == userID;
            if (o1Admin && o2Admin == false) {
                return -1;
            }
            if (o1Admin == false && o2Admin) {
                return 1;
            }

            // !! check name
            if (compareString(o1.getDeviceName(), o2.getDeviceName()) == 0) {
                // !! check serial
                return compareString(o1.getSerialNumber(), o2.getSerialNumber());
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }



    /**
     * Changes the given node itself and returns that same instance.
     */
    private NVLocalDeviceNode checkBatteryBellOnline(NVLocalDeviceNode node) {
        if (node.supportBattery()) {
            if (false == node.charging) {
                // a battery device that is not charging is treated as online
                node.online = true;
            }
        }
        return node;
    }

    /**
     * A non-null string sorts before null: "A" against null gives -1. Two non-null strings use
     * natural String order.
     */
    private static int compareString(String str1, String str2) {
        if(str1 == null && str2 == null) {
            return 0;
        }
        if (str1 != null && str2 == null) {
            return -1;
        }
        if (str1 == null && str2 != null) {
            return 1;
        }

        return str1.compareTo(str2);
    }
}
