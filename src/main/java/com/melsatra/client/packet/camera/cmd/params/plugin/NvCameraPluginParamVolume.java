/*
 * Converts the speaker volume to and from a one-element JSON array; no range is enforced in either
 * direction.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Speaker volume. Wire form: [volume].
 */
public class NvCameraPluginParamVolume implements INvCameraPluginParam {
    public int volume;

    public NvCameraPluginParamVolume() {
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // A missing or non-numeric entry 0 keeps the current volume, 0 on a fresh instance.
            volume = source.optInt(0, volume);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(volume);
    }
}
