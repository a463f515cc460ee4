/*
 * Turns a comma-separated property string into a list of DeviceType values, logging the input and
 * each parsed type.
 */
package com.melsatra.mynetvue4.utils;

import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddDeviceUtils {
    public static final Logger LOG = LoggerFactory.getLogger(AddDeviceUtils.class.getSimpleName());

    /**
     * Returns an empty list, never null, when the input is null or empty. Entries are not trimmed,
     * and each one is parsed with UNKNOWN as the fallback. For example, "A,,B" yields three
     * entries, the middle one parsed from an empty string, while "A,B," yields two because split
     * drops trailing empty strings.
     */
    public static List<DeviceType> getDeviceType(String propertiesDeviceTypes) {

        LOG.info("get types from properties: {}", propertiesDeviceTypes);

        final String[] deviceTypesArray;
        if (propertiesDeviceTypes != null && !propertiesDeviceTypes.isEmpty()) {
            deviceTypesArray = propertiesDeviceTypes.split(",");
        } else {
            deviceTypesArray = null;
        }

        List<DeviceType> deviceTypes = new ArrayList<>();

        if (deviceTypesArray != null) {
            for (String deviceType : deviceTypesArray) {
                DeviceType target = EnumUtils.parse(deviceType, DeviceType.UNKNOWN);
                LOG.info("deviceType: {}.", target);
                deviceTypes.add(target);
            }
        }

        return deviceTypes;
    }
}
