/*
 * Classifies camera devices by the product code embedded in their firmware version string, with
 * some checks falling back to the node's reported abilities. getProductID takes characters 2 to 5
 * and getProductFullID characters 0 to 5 of a version longer than six characters, and the
 * predicates compare those results against fixed strings, so a null or short version fails every
 * string comparison. The node overloads return false for a null node and otherwise work from
 * node.currentFirmware. The deprecated methods at the end test serial-number prefixes instead of
 * firmware.
 */
package com.melsatra.client.packet.camera.utils;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public class NvCameraFirmwareUtils {
    public static boolean isDoorBell(NVLocalDeviceNode node) {
        return node != null && isDoorBell(node.currentFirmware);
    }
    
    public static boolean isCameraIII(NVLocalDeviceNode node) {
        return node != null && isCameraIII(node.currentFirmware);
    }
    
    public static boolean isCameraII(NVLocalDeviceNode node) {
        return node != null && isCameraII(node.currentFirmware);
    }
    
    /**
     * Example: "0x0108-1.2" gives "0108"; the bare string "0x0108" is only six characters, fails
     * the length test and gives null, so every comparison against it is false.
     */
    private static String getProductID(String firmwareVersion) {
        if (firmwareVersion != null && firmwareVersion.length() > 6) {
            // 2字节的整型原始数据
            // 如：“0x0108”, “0x0401”, “0x0203”, “0x0404”, “0x080008” 等等
            // 转换成字符串数据如："0108", "0401", "0203", "0404" 等等
            return firmwareVersion.substring(2, 6);
        }
        
        return null;
    }
    
    /**
     * Keeps the first six characters, so a version starting with "0x" yields "0x" plus four digits
     * and can never equal the all-digit strings such as "080008" checked below; those match only
     * versions written without the prefix.
     */
    private static String getProductFullID(String firmwareVersion) {
        if (firmwareVersion != null && firmwareVersion.length() > 6) {
            return firmwareVersion.substring(0, 6);
        }
        
        return null;
    }
    
    public static boolean isCameraII(String firmwareVersion) {
        if (firmwareVersion == null) return false;
        
        String productID = getProductID(firmwareVersion); // ID 必须是两个字节的数据
        String productFullID = getProductFullID(firmwareVersion);
        // Either test can match on its own: "010008.5" has ID "0008" and full ID "010008", so it
        // is true through the full ID alone.
        return "0006".equals(productID) || "0208".equals(productID) || "010008".equals(productFullID);
    }
    
    public static boolean isCameraIII(String firmwareVersion) {
        // No explicit null check is needed, since both helpers return null for a null version and
        // equals on a literal then gives false.
        String productID = getProductID(firmwareVersion);
        String productFullID = getProductFullID(firmwareVersion);
        // Product ID "0011" here is the same ID that isTCLRenvizaIII tests.
        return "0011".equals(productID) || "080008".equals(productFullID) || "080009".equals(productFullID);
    }
    
    public static boolean isDoorBell(String firmwareVersion) {
        String productID = getProductID(firmwareVersion);
        // Example: "0x0401-2" gives ID "0401", so the result is true; a null version gives null
        // and false.
        return "0109".equals(productID) || "0401".equals(productID) || "0111".equals(productID)
        		|| "0112".equals(productID) || "0113".equals(productID) || "0114".equals(productID)
        		|| "0115".equals(productID);
    }

    /**
     * Product ID "0108" is also RenvizaIII, so isCameraPT returns true for the same firmware.
     */
    public static boolean isCameraE(String firmwareVersion) {
        String productID = getProductID(firmwareVersion);
        return "0108".equals(productID) || "0201".equals(productID) || "0202".equals(productID) || "0203".equals(productID)
               || "0500".equals(productID);
    }
    
    /**
     * Each private predicate below matches exactly one product ID through getProductID, so each
     * returns false for a null or short version.
     */
    private static boolean isRenvizaI(String firmwareVersion) {
        return "0005".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isRenvizaIIV1(String firmwareVersion) {
        return "0006".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isRenvizaIIV2(String firmwareVersion) {
        return "0008".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isAwoxCamLight(String firmwareVersion) {
        return "0009".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isDorelSafety1st(String firmwareVersion) {
        return "0010".equals(getProductID(firmwareVersion));
    }

    private static boolean isTCLRenvizaIII(String firmwareVersion) {
        return "0011".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isRenvizaIII(String firmwareVersion) {
        return "0108".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isVueBell(String firmwareVersion) {
        return "0109".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isNightWatcher(String firmwareVersion) {
        return "0110".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isComdiy(String firmwareVersion) {
        return "0111".equals(getProductID(firmwareVersion));
    }
    
    private static boolean isRintercom(String firmwareVersion) {
        return "0112".equals(getProductID(firmwareVersion));
    }
    
    public static boolean isCameraE(NVLocalDeviceNode node) {
        return node != null && isCameraE(node.currentFirmware);
    }
    
    public static boolean isCameraLight(NVLocalDeviceNode node) {
        if (node == null) return false;
        
        // Decided by the node's light PIR timer support alone; firmware is not consulted.
        return node.supportLightPIRTimer();
    }
    
    public static boolean isCameraPT(NVLocalDeviceNode node) {
        if (node == null) return false;

        // With no firmware string, the PTZ ability alone decides.
        if (node.currentFirmware == null) {
            return node.supportPTZ();
        } else {
            if (isRenvizaIII(node.currentFirmware))
                return true;    // product ID 0108 counts as PTZ regardless of its ability set
            else
                return node.supportPTZ();
        }
    }

    @Deprecated
    public static boolean isCameraI(String firmwareVersion) {
        if (firmwareVersion == null) return false;
        
        return isRenvizaI(firmwareVersion);
    }
    
    public static boolean canLight(NVLocalDeviceNode node) {
        if (node == null) return false;
        
        // When the node carries no ability string, the firmware ID "0009" decides; once an ability
        // string exists, firmware is ignored and node.supportLightControl decides.
        if (node.ability == null) {
            return isAwoxCamLight(node.currentFirmware);
        } else {
            return node.supportLightControl();
        }
    }

    /***************************************** Deprecated **********************************************/
    @Deprecated
    public static boolean isCameraIINumeber(String serialNumber) {
        // Only the prefix counts; a null serial number throws NullPointerException because
        // startsWith is called on it.
        if (serialNumber.startsWith("0203"))
            return true;
        return false;
    }
    
    @Deprecated
    public static boolean isCameraENumeber(String serialNumber) {
        // Uses the same prefix "0409" as isCameraPTNumeber, so the two always return the same
        // result for a given serial number.
        if (serialNumber.startsWith("0409"))
            return true;
        return false;
    }
    
    @Deprecated
    public static boolean isCameraPTNumeber(String serialNumber) {
        if (serialNumber.startsWith("0409"))
            return true;
        return false;
    }
    
    @Deprecated
    public static boolean isCameraIIINumeber(String serialNumber) {
        if (serialNumber.startsWith("0408"))
            return true;
        return false;
    }
    
    @Deprecated
    public static boolean isVuebellNumeber(String serialNumber) {
        // Either of the two prefixes qualifies.
        return serialNumber.startsWith("0811") || serialNumber.startsWith("0711");
    }
}
