/*
 * Builds and reads the parameter array of a version 1 login. A write sends the constructor fields
 * as [key, generated value, username, ip, port], and a read fills the same four fields back,
 * skipping position 1. Both directions set params and leave the rest of the JSONObject to the base
 * class.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version 1 login. P is [key, ts, username, ip, port]: the version 2 layout without the client
 * info object.
 */
public class NvCameraCMDClientLoginReq extends BasicCMDUnitReq {
    public String key;
    public String username;
    public String ip;
    public int port;

    public NvCameraCMDClientLoginReq() {
        super(1);
    }

    public NvCameraCMDClientLoginReq(String clientKey, String userName, String cidIp, int cidPort) {
        this();
        key = clientKey;
        username = userName;
        ip = cidIp;
        port = cidPort;
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        // If params is missing or has fewer than five entries, the method returns without touching
        // any field, so all four keep their previous values.
        if (params == null || params.length() < 5) return;
        key = JSONUtils.getString(params, 0);
        username = JSONUtils.getString(params, 2);
        ip = JSONUtils.getString(params, 3);
        port = JSONUtils.getInt(params, 4);
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Position 1 is an int from a Random seeded with the current milliseconds, made fresh on
        // every write; readFromTarget never reads it back.
        long ts = new Random(System.currentTimeMillis()).nextInt();
        params = new JSONArray().put(key).put(ts).put(username).put(ip).put(port);
        return super.writeToTarget();
    }
}
