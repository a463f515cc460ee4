/*
 * Converts a clock sync value, a time and a summer time flag, to and from a two-element JSON array
 * with the time first.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Clock sync: local time in ms and whether summer time is in force. Wire form: [time, summerTime].
 */
public class NvCameraPluginParamSyncTime implements INvCameraPluginParam {
    public long time;
    public boolean summerTime;

    public NvCameraPluginParamSyncTime() {
    }

    /**
     * Fills both fields for an outgoing sync.
     */
    public NvCameraPluginParamSyncTime(long time, boolean summerTime) {
        this.time = time;
        this.summerTime = summerTime;
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // Each entry falls back to the current field, so [5000] sets time to 5000 and keeps
            // summerTime.
            time = source.optLong(0, time);
            summerTime = source.optBoolean(1, summerTime);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(time).put(summerTime);
    }
}
