/*
 * Holds a low and a high exposure level and converts them to and from a two-element JSON array,
 * low first.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Exposure range. Wire form: [lowLevel, highLevel].
 */
public class NvCameraPluginParamDynamicExposure implements INvCameraPluginParam {
    public double lowLevel;
    public double highLevel;

    public NvCameraPluginParamDynamicExposure() {
    }

    public NvCameraPluginParamDynamicExposure(double lowLevel, double highLevel) {
        this.lowLevel = lowLevel;
        this.highLevel = highLevel;
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // Each level falls back to its current value when its entry is missing or not a
            // number, so [0.2] updates only lowLevel.
            lowLevel = source.optDouble(0, lowLevel);
            highLevel = source.optDouble(1, highLevel);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        // put(double) throws JSONException if either level is NaN or infinite.
        return new JSONArray().put(lowLevel).put(highLevel);
    }
}
