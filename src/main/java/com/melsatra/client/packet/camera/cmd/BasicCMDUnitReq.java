/*
 * Holds one request unit of the JSON command protocol and converts it to and from a JSONObject. Q
 * carries the request code, V the version and P an optional parameter array. It mirrors the ack
 * unit but has no result code. Its instance getters report the fields, while the static ones read
 * a raw object.
 */
package com.melsatra.client.packet.camera.cmd;

import com.melsatra.client.packet.INvPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicCMDUnitReq implements INvPacket<JSONObject, JSONException> {
    private static final String KEY_Q = "Q";    // req
    private static final String KEY_V = "V";    // version
    private static final String KEY_P = "P";    // params
    
    public int Q = CmdUnitConstants.UNKNOWN_PACKET;    // 请求码
    public int V = 1;
    public JSONArray params = null;
    
    public BasicCMDUnitReq(int _type, int _version) {
        this.Q = _type;
        this.V = _version;
    }
    
    public BasicCMDUnitReq(int _type) {
        this(_type, 1);
    }

    public int getType() {
        return this.Q;
    }
    
    public int getVersion() {
        return this.V;
    }
    
    @Override
    public void readFromTarget(JSONObject data) throws JSONException {
        if (data != null) {
            if (data.has(KEY_Q)) {
                this.Q = data.getInt(KEY_Q);
            }
            
            if (data.has(KEY_V)) {
                this.V = data.getInt(KEY_V);
            }
            
            if (data.has(KEY_P)) {
                this.params = data.getJSONArray(KEY_P);
            }
        }
    }

	
    @Override
    public JSONObject writeToTarget() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put(KEY_Q, this.Q);
        jsonObj.put(KEY_V, this.V);
        // P is left out, rather than written as null, when no parameters were set.
        if (this.params != null) {
            jsonObj.put(KEY_P, this.params);
        }
        return jsonObj;
    }
    
    static public int getType(final JSONObject jsonObj) throws JSONException {
        int ret = CmdUnitConstants.UNKNOWN_PACKET;
        if (jsonObj != null) {
            if (jsonObj.has(KEY_Q)) {
                ret = jsonObj.getInt(KEY_Q);
            }
        }
        return ret;
    }
    
    static public int getVersion(final JSONObject jsonObj) throws JSONException {
        // A missing V returns 0, not the version 1 that the constructor uses by default.
        int ret = CmdUnitConstants.UNKNOWN_PACKET;
        if (jsonObj != null) {
            if (jsonObj.has(KEY_V)) {
                ret = jsonObj.getInt(KEY_V);
            }
        }
        return ret;
    }
}
