/*
 * Converts the device time zone value to and from a one-element JSON array without interpreting
 * it.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Device time zone as the device encodes it. Wire form: [zone].
 */
public class NvCameraPluginParamTimeZone implements INvCameraPluginParam {
    public int zone;

    public NvCameraPluginParamTimeZone() {
    }

    public NvCameraPluginParamTimeZone(int zone) {
        this.zone = zone;
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // optInt keeps the current zone when entry 0 is missing or not a number; a fractional
            // number is truncated to an int.
            zone = source.optInt(0, zone);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(zone);
    }
}
