/*
 * Maps each camera plugin type to a wire code and to the parameter class that carries its
 * settings. Codes are used when writing JSON, and the class is used to build a parameter instance
 * by reflection. Both directions are covered: a numeric id or a parameter object can each be
 * resolved back to a type. UNKNOWN has no parameter class, and it is the fallback for every failed
 * lookup.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import java.util.Arrays;
import java.util.List;

public enum ENvCameraPluginType {
    /**
     * Carries no parameter class, so creating an instance for this type yields no parameter.
     */
    UNKNOWN(null, 0),
    AUDIO(NvCameraPluginParamAudio.class, 1),
    FLIP(NvCameraPluginParamFlip.class, 2),
    LIGHT(NvCameraPluginParamLight.class, 3),
    SDCARD(NvCameraPluginParamSDCard.class, 4),
    WIFI(NvCameraPluginParamWiFi.class, 5),
    TH(NvCameraPluginParamTH.class, 6),
    PTZ(NvCameraPluginParamPTZ.class, 7),
    LULLABY(NvCameraPluginParamLullaby.class, 8),
    WIFILIST(NvCameraPluginParamWiFiList.class, 9),
    SYNCTIME(NvCameraPluginParamSyncTime.class, 10),
    TIMEZONE(NvCameraPluginParamTimeZone.class, 11),
    LOCK(NvCameraPluginParamLock.class, 12),
    VOLUME(NvCameraPluginParamVolume.class, 13),
    DYNAMIC_EXPOSURE(NvCameraPluginParamDynamicExposure.class, 14);

    ENvCameraPluginType(Class<? extends INvCameraPluginParam> mapClass, int code) {
        this.mapClass = mapClass;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Builds a fixed-size list over a fresh copy of values(), so callers can reorder it without
     * affecting the enum.
     */
    public static List<ENvCameraPluginType> getAll(){
        return Arrays.asList(ENvCameraPluginType.values());
    }
    
    /**
     * Indexes values() by position rather than comparing codes; this matches because each code
     * here equals its ordinal, e.g. 8 gives LULLABY. Out-of-range ids such as 15 or -1 give
     * UNKNOWN.
     */
    public static ENvCameraPluginType parse(int pluginID) {
        if (pluginID >= 0 && pluginID < ENvCameraPluginType.values().length) {
            return ENvCameraPluginType.values()[pluginID];
        }
        return ENvCameraPluginType.UNKNOWN;
    }

    /**
     * Resolves by the object's runtime class, so only an instance of exactly a mapped class
     * matches.
     */
    public static ENvCameraPluginType parse(INvCameraPluginParam param) {
        if (param == null) {
            return UNKNOWN;
        }
        return parse(param.getClass());
    }

    private static ENvCameraPluginType parse(Class<? extends INvCameraPluginParam> clazz) {
        if (clazz == null) {
            return UNKNOWN;
        }
        for (ENvCameraPluginType type : ENvCameraPluginType.values()) {
            // Uses identity on Class objects, so a subclass of a mapped parameter class resolves
            // to UNKNOWN.
            if (type.mapClass == clazz) {
                return type;
            }
        }
        return UNKNOWN;
    }

    private final int code;
    final Class<? extends INvCameraPluginParam> mapClass;

    public Class<? extends INvCameraPluginParam> getMapClass() {
        return mapClass;
    }
}
