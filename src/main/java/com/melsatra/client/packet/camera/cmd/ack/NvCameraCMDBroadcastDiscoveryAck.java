/*
 * Reads and writes the version 1 discovery reply, command code 8, by mapping five positional
 * entries of P to fields and leaving the rest of the unit to BasicCMDUnitACK.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version 1 discovery reply. P is [serialNumber, firmwareVersion, listenIP, listenPort, key].
 */
public class NvCameraCMDBroadcastDiscoveryAck extends BasicCMDUnitACK {
    public String serialNumber;
    public String firmwareVersion;
    public String listenIP;
    public int    listenPort;
    public String key;

    public NvCameraCMDBroadcastDiscoveryAck() {
        super(8);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        // A missing or short P, with fewer than five entries, leaves every field at its previous
        // value rather than filling some of them.
        if (P == null || P.length() < 5) return;
        serialNumber = JSONUtils.getString(P, 0);
        firmwareVersion = JSONUtils.getString(P, 1);
        listenIP = JSONUtils.getString(P, 2);
        listenPort = JSONUtils.getInt(P, 3);
        key = JSONUtils.getString(P, 4);
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // P is rebuilt from the fields before the base class serializes the unit, so the current
        // field values are what gets written.
        P = new JSONArray().put(serialNumber).put(firmwareVersion).put(listenIP).put(listenPort).put(key);
        return super.writeToTarget();
    }
}
