/*
 * Holds one acknowledgement unit of the JSON command protocol and converts it to and from a
 * JSONObject. The short keys A, V, C and P carry the ack type, the protocol version, the result
 * code and an optional parameter array. readFromTarget overlays an object onto the public fields
 * and writeToTarget rebuilds one from them. The static getters read a raw object without building
 * an instance.
 */
package com.melsatra.client.packet.camera.cmd;

import com.melsatra.client.packet.INvPacket;
import com.melsatra.client.packet.common.ENvReturnResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicCMDUnitACK implements INvPacket<JSONObject, JSONException> {
    private static final String KEY_A = "A";// ack
    private static final String KEY_V = "V";// version
    private static final String KEY_C = "C";// ret_code
    private static final String KEY_P = "P";    // params
    
    /**
     * Fields keep these defaults until a constructor or readFromTarget replaces them, and a key
     * absent from incoming JSON leaves the current value untouched.
     */
    public int A = CmdUnitConstants.UNKNOWN_PACKET;
    public int V = 1;
    public ENvReturnResult  C = ENvReturnResult.OK;
    public JSONArray P = null;

    public BasicCMDUnitACK(int _type, int _version) {
        this.A = _type;
        this.V = _version;
    }
    
    public BasicCMDUnitACK(int _type) {
        this(_type, 1);
    }
    
    @Override
    public void readFromTarget(JSONObject data) throws JSONException {
        if (data != null) {
            if (data.has(KEY_A)) {
                this.A = data.getInt(KEY_A);
            }
            
            if (data.has(KEY_V)) {
                this.V = data.getInt(KEY_V);
            }
            
            // The result travels as the ordinal of ENvReturnResult, so reordering that enum
            // changes the wire codes. A code outside 0..values().length-1 raises JSONException
            // after A and V have already been assigned.
            if (data.has(KEY_C)) {
                int code = data.getInt(KEY_C);
                ENvReturnResult[] results = ENvReturnResult.values();
                if (code < 0 || code >= results.length) {
                    throw new JSONException("Unknown result code: " + code);
                }
                this.C = results[code];
            }
            
            if (data.has(KEY_P)) {
                this.P = data.getJSONArray(KEY_P);
            }
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        
        jsonObj.put(KEY_A, this.A);
        jsonObj.put(KEY_V, this.V);
        jsonObj.put(KEY_C, this.C.ordinal());
        if (this.P != null) {
            jsonObj.put(KEY_P, this.P);
        }
        
        return jsonObj;
    }
    
    static public int getType(final JSONObject jsonObj) throws JSONException {
        int ret = CmdUnitConstants.UNKNOWN_PACKET;
        if (jsonObj != null) {
            if (jsonObj.has(KEY_A)) {
                ret = jsonObj.getInt(KEY_A);
            }
        }
        return ret;
    }
    
    static public int getVersion(final JSONObject jsonObj) throws JSONException {
        // A missing V yields UNKNOWN_PACKET (0) here, not the instance default of 1.
        int ret = CmdUnitConstants.UNKNOWN_PACKET;
        if (jsonObj != null) {
            if (jsonObj.has(KEY_V)) {
                ret = jsonObj.getInt(KEY_V);
            }
        }
        return ret;
    }
}
