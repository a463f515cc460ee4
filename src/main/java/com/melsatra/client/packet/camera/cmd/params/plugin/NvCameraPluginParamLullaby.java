/*
 * Converts the selected song to and from its integer code in a one-element JSON array, starting at
 * SONG1.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lullaby played by the camera. Wire form: [name code].
 */
public class NvCameraPluginParamLullaby implements INvCameraPluginParam {
    public ENvCameraPluginLullabyName name = ENvCameraPluginLullabyName.SONG1;

    public NvCameraPluginParamLullaby() {
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // The current song's code is the fallback for a missing entry, and
            // ENvCameraPluginLullabyName.parse turns the resulting code back into a constant.
            name = ENvCameraPluginLullabyName.parse(source.optInt(0, name.getCode()));
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(name.getCode());
    }
}
