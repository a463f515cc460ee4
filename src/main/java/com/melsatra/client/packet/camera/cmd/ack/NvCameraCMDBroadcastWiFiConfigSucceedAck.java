/*
 * Maps the two positional entries of P in the command 9 ack onto deviceID and ssid, in both
 * directions.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Broadcast by a camera that joined the configured Wi-Fi. P is [deviceID, ssid].
 */
public class NvCameraCMDBroadcastWiFiConfigSucceedAck extends BasicCMDUnitACK {
    public String deviceID;
    public String ssid;

    public NvCameraCMDBroadcastWiFiConfigSucceedAck() {
        super(9);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        if (P == null) return;
        // Each entry is read only if present, so a one-entry P sets deviceID and leaves ssid
        // unchanged.
        if (P.length() > 0) deviceID = JSONUtils.getString(P, 0);
        if (P.length() > 1) ssid = JSONUtils.getString(P, 1);
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Rebuilt on every write so the serialized unit reflects the current fields.
        P = new JSONArray().put(deviceID).put(ssid);
        return super.writeToTarget();
    }
}
