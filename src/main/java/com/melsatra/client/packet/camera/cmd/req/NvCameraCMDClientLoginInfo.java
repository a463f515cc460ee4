/*
 * Maps a flat JSON object of five optional string fields to public fields and back. The V2 login
 * request nests it as its client description.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.INvPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDClientLoginInfo implements INvPacket<JSONObject, JSONException> {
    public String model;
    public String sv;
    public String ucid;

    public String cv;
    public String udid;

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        // A null target is ignored. Absent keys leave their field at its previous value, so
        // reading does not clear state.
        if(target == null) return;
        if(target.has("model")) model = target.getString("model");
        if(target.has("sv")) sv = target.getString("sv");
        if(target.has("ucid")) ucid = target.getString("ucid");
        if(target.has("cv")) cv = target.getString("cv");
        if(target.has("udid")) udid = target.getString("udid");
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Any field still null is left out of the object, because org.json's put removes a key
        // whose value is null.
        return new JSONObject().put("model", model).put("sv", sv).put("ucid", ucid).put("cv", cv).put("udid", udid);
    }
}
