/*
 * Carries one error code in params: a write emits [code] from the error field, and a read replaces
 * error with the parsed code when params has at least one entry. A null error is written as
 * UNKNOWN_ERROR's code, so the written array always has exactly one entry.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.camera.cmd.ack.ENvCameraCMDError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error pushed by the camera as a request. P is [errorCode].
 */
public class NvCameraCMDSendErrorToClientReq extends BasicCMDUnitReq {
    public ENvCameraCMDError error = ENvCameraCMDError.UNKNOWN_ERROR;

    public NvCameraCMDSendErrorToClientReq() {
        super(11);
    }

    public NvCameraCMDSendErrorToClientReq(ENvCameraCMDError error) {
        this();
        this.error = error;
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        // Empty or missing params keep the current error, which is UNKNOWN_ERROR on a fresh
        // instance.
        if (params != null && params.length() > 0) {
            error = ENvCameraCMDError.parse(JSONUtils.getInt(params, 0));
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        params = new JSONArray().put((error == null ? ENvCameraCMDError.UNKNOWN_ERROR : error).getCode());
        return super.writeToTarget();
    }
}
