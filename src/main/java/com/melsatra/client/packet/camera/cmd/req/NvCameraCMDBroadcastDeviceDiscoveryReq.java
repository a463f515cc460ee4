/*
 * Builds a broadcast device discovery request, created with command value 8. Its parameter array
 * carries one string per id, and the parent class turns the inherited params into the final JSON
 * object.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDBroadcastDeviceDiscoveryReq extends BasicCMDUnitReq {
    public NvCameraCMDBroadcastDeviceDiscoveryReq() {
        super(8);
    }

    public NvCameraCMDBroadcastDeviceDiscoveryReq(List<String> ids) {
        this();
        this.ids = ids;
    }

    public List<String> ids;

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Params is rebuilt on each call, so serializing twice never duplicates ids. A null list
        // gives an empty array.
        params = new JSONArray();
        if(ids != null) {
            for(String cid : ids) {
                params.put(cid);
            }
        }
        return super.writeToTarget();
    }
}
