/*
 * Converts the night light switch to and from a one-element JSON array; the boolean constructor
 * presets the value to send.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Night light switch. Wire form: [lightOn].
 */
public class NvCameraPluginParamLight implements INvCameraPluginParam {
    public boolean lightOn;

    public NvCameraPluginParamLight() {
    }

    public NvCameraPluginParamLight(boolean lightOn) {
        this.lightOn = lightOn;
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // If entry 0 is missing or not a boolean, lightOn keeps the value it had, including
            // one set by the constructor.
            lightOn = source.optBoolean(0, lightOn);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(lightOn);
    }
}
