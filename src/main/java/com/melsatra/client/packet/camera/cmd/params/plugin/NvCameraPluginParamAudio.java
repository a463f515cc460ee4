/*
 * Converts the audio switch to and from a one-element JSON array.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Audio switch. Wire form: [audioOn].
 */
public class NvCameraPluginParamAudio implements INvCameraPluginParam {
    public boolean audioOn;

    public NvCameraPluginParamAudio() {
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // optBoolean falls back to the current value when entry 0 is missing or unreadable as
            // a boolean, so an empty array changes nothing.
            audioOn = source.optBoolean(0, audioOn);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(audioOn);
    }
}
