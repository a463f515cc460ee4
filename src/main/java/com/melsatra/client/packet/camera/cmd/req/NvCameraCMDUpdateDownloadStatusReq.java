/*
 * Carries two integers in params, status and then progress. A write always emits both, and a read
 * fills each one only when its position exists.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download progress pushed by the camera. P is [status, progress].
 */
public class NvCameraCMDUpdateDownloadStatusReq extends BasicCMDUnitReq {
    public int status;
    public int progress;

    public NvCameraCMDUpdateDownloadStatusReq() {
        super(10);
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        if (params == null) return;
        if (params.length() > 0) status = JSONUtils.getInt(params, 0);
        // A one-entry array such as [2] sets status to 2 and leaves progress at its previous
        // value, which is 0 on a fresh instance.
        if (params.length() > 1) progress = JSONUtils.getInt(params, 1);
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        params = new JSONArray().put(status).put(progress);
        return super.writeToTarget();
    }
}
