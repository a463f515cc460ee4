/*
 * Encodes and decodes a V2 client login request, created with command value 1, as a six-slot
 * positional array. The slots are key, a random number, username, ip, port and a nested client
 * info object. Writing fills params and hands off to the parent. Reading lets the parent fill
 * params first, then unpacks the slots by position.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReqV2;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDClientLoginReqV2 extends BasicCMDUnitReqV2 {

    public NvCameraCMDClientLoginReqV2() {
        super(1);
    }

    public NvCameraCMDClientLoginReqV2(String clientKey, String userName, String cidIp, int cidPort) {
        this();
        key = clientKey;
        username = userName;
        ip = cidIp;
        port = cidPort;
    }

    public String key;
    public String username;
    public String ip;
    public int port;

    public NvCameraCMDClientLoginInfo clientInfo;

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        if(params == null) return;
        // A payload with fewer than six slots is ignored, and every field keeps its value. Slot 1,
        // the random number, is skipped when reading.
        if(params.length() >= 6) {
            key = JSONUtils.getString(params, 0);
            username = JSONUtils.getString(params, 2);
            ip = JSONUtils.getString(params, 3);
            port = JSONUtils.getInt(params, 4);
            JSONObject clientInfoObj = JSONUtils.getJSONObject(params, 5);
            if(clientInfoObj != null) {
                clientInfo = new NvCameraCMDClientLoginInfo();
                clientInfo.readFromTarget(clientInfoObj);
            }
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Random is seeded from the current millisecond and its int is widened to long. Two
        // requests written in the same millisecond therefore carry the same number.
        long ts = new Random(System.currentTimeMillis()).nextInt();
        params = new JSONArray()
                .put(key)
                .put(ts)
                .put(username)
                .put(ip)
                .put(port);
        // client info
        JSONObject clientInfoObj = JSONUtils.emptyJSONObject();
        // Without clientInfo the sixth slot still gets an empty object, so the written array
        // always has six entries.
        if(clientInfo != null) {
            clientInfoObj = clientInfo.writeToTarget();
        }
        params.put(clientInfoObj);
        return super.writeToTarget();
    }
}
