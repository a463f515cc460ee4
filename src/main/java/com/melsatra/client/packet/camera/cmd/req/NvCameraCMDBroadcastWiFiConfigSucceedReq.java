/*
 * Request counterpart of the command 9 Wi-Fi broadcast, moving deviceID and ssid through the base
 * class's params array.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request form of the Wi-Fi-configured broadcast. P is [deviceID, ssid], as in the ack.
 */
public class NvCameraCMDBroadcastWiFiConfigSucceedReq extends BasicCMDUnitReq {
    public String deviceID;
    public String ssid;

    public NvCameraCMDBroadcastWiFiConfigSucceedReq() {
        super(9);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        // A missing params array leaves both fields unchanged; each entry is read only when
        // present, so one entry sets only deviceID.
        if (params == null) return;
        if (params.length() > 0) deviceID = JSONUtils.getString(params, 0);
        if (params.length() > 1) ssid = JSONUtils.getString(params, 1);
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // params is rebuilt from the fields before the base class serializes the unit.
        params = new JSONArray().put(deviceID).put(ssid);
        return super.writeToTarget();
    }
}
