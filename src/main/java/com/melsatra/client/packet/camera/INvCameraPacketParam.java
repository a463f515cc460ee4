package com.melsatra.client.packet.camera;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A parameter block of a camera command, carried as a positional JSON array.
 */
public interface INvCameraPacketParam {
    INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException;

    JSONArray writeToJSON() throws JSONException;
}
