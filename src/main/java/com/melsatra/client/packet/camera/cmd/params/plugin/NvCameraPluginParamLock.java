/*
 * Converts the unlock flag to and from a one-element JSON array; the boolean constructor builds a
 * ready-to-send request.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Door lock: true asks the device to unlock. Wire form: [unlock].
 */
public class NvCameraPluginParamLock implements INvCameraPluginParam {
    public boolean unlock;

    public NvCameraPluginParamLock() {
    }

    public NvCameraPluginParamLock(boolean unlock) {
        this.unlock = unlock;
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // A missing or unreadable entry 0 keeps the current unlock value, so reading an empty
            // array does not clear a preset request.
            unlock = source.optBoolean(0, unlock);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(unlock);
    }
}
