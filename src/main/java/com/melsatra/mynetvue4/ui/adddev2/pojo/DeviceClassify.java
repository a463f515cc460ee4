/*
 * Each constant pairs a display-name string id with the models of its group. of() scans the groups
 * in declaration order and returns the first group whose TYPES contains the given type.
 */
package com.melsatra.mynetvue4.ui.adddev2.pojo;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/** Groups shown on the first screen of the add-device flow, each with the models it offers. */
public enum DeviceClassify {
    DOORBELLS(R.string.add_dev_v2_classify_doorbells, DeviceType.VUEBELL, DeviceType.BATTERY_VUEBELL, DeviceType.BELLE),
    INDOOR_CAMS(R.string.add_dev_v2_classify_indoor_cams, DeviceType.RENVIZA_PT, DeviceType.FISH_EYE, DeviceType.RENVIZA_E, DeviceType.RENVIZA_II, DeviceType.RENVIZA_III),
    OUTDOOR_CAMS(R.string.add_dev_v2_classify_outdoor_cams, DeviceType.RENVIZA_FLOODLIGHT, DeviceType.VIGIL);

    public final int NAME;
    public final DeviceType[] TYPES;

    DeviceClassify(int name, DeviceType... types) {
        NAME = name;
        TYPES = types;
    }

    public static DeviceClassify of(DeviceType type) {
        for (DeviceClassify classify : values()) {
            for (DeviceType t : classify.TYPES) {
                if (t == type) return classify;
            }
        }
        // A type listed in no group, such as UNKNOWN or null, falls back to indoor cameras. For
        // example, generic(UNKNOWN) therefore gets the indoor name list.
        return INDOOR_CAMS;
    }
}
