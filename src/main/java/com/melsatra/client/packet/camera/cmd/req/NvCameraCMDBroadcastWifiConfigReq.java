/*
 * Builds a broadcast Wi-Fi configuration request, created with command value 12. Its parameter
 * array always holds exactly one object with key, action and value entries, and the parent class
 * serializes it.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDBroadcastWifiConfigReq extends BasicCMDUnitReq {
    public NvCameraCMDBroadcastWifiConfigReq() {
        super(12);
    }

    public NvCameraCMDBroadcastWifiConfigReq(String key, String action, String value) {
        this();
        this.key = key;
        this.action = action;
        this.value = value;
    }

    String key;
    String action;
    String value;
    @Override
    public JSONObject writeToTarget() throws JSONException {
        params = new JSONArray();
        // When key is null the object stays empty but is still placed at index 0, so slot 0 always
        // exists. org.json's put drops a null action or value instead of writing it.
        JSONObject one = new JSONObject();
        if (key != null) {
            one.put("key", key);
            one.put("action", action);
            one.put("value", value);
        }

        params.put(0, one);
        return super.writeToTarget();
    }
}
