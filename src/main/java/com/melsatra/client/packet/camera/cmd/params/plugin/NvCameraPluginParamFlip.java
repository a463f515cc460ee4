/*
 * Converts the video flip switch to and from a one-element JSON array.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Video flip switch. Wire form: [flipOn].
 */
public class NvCameraPluginParamFlip implements INvCameraPluginParam {
    public boolean flipOn;

    public NvCameraPluginParamFlip() {
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // An absent or non-boolean entry 0 keeps the current flipOn, false on a fresh
            // instance.
            flipOn = source.optBoolean(0, flipOn);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(flipOn);
    }
}
