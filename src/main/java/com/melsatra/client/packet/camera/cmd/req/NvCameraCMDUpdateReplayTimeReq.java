/*
 * Carries a single long, time, as the only entry of params. A write always emits [time], and a
 * read updates time only when params has at least one entry; otherwise time keeps its previous
 * value, 0 on a fresh instance.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replay position pushed by the camera, in seconds. P is [time].
 */
public class NvCameraCMDUpdateReplayTimeReq extends BasicCMDUnitReq {
    public long time;

    public NvCameraCMDUpdateReplayTimeReq() {
        super(4);
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        if (params != null && params.length() > 0) {
            time = JSONUtils.getLong(params, 0);
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        params = new JSONArray().put(time);
        return super.writeToTarget();
    }
}
