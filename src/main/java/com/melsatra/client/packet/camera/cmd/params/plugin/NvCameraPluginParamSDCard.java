/*
 * Converts the SD card state flag to and from a one-element JSON array.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SD card state. Wire form: [sdCardOn].
 */
public class NvCameraPluginParamSDCard implements INvCameraPluginParam {
    public boolean sdCardOn;

    public NvCameraPluginParamSDCard() {
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // Entry 0 replaces sdCardOn only when present and readable as a boolean; otherwise the
            // field is unchanged.
            sdCardOn = source.optBoolean(0, sdCardOn);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(sdCardOn);
    }
}
