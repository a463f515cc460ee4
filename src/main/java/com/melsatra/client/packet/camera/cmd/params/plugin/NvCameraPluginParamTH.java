/*
 * Converts a temperature and humidity reading to and from a two-element JSON array, temperature
 * first.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Temperature and humidity readings. Wire form: [temperature, humidity].
 */
public class NvCameraPluginParamTH implements INvCameraPluginParam {
    public double temperature;
    public double humidity;

    public NvCameraPluginParamTH() {
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            // Missing or non-numeric entries keep the previous readings, so a one-entry array
            // updates only temperature.
            temperature = source.optDouble(0, temperature);
            humidity = source.optDouble(1, humidity);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        // put(double) throws JSONException if either reading is NaN or infinite.
        return new JSONArray().put(temperature).put(humidity);
    }
}
