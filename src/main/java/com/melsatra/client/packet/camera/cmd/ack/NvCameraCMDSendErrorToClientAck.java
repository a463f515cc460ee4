/*
 * Command 11 ack that maps the single entry of P to an ENvCameraCMDError and back through its
 * code.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error reported by the camera. P is [errorCode].
 */
public class NvCameraCMDSendErrorToClientAck extends BasicCMDUnitACK {
    /**
     * Starts as UNKNOWN_ERROR so an ack read without a P entry still has an error value.
     */
    public ENvCameraCMDError error = ENvCameraCMDError.UNKNOWN_ERROR;

    public NvCameraCMDSendErrorToClientAck() {
        super(11);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        if (P != null && P.length() > 0) {
            error = ENvCameraCMDError.parse(JSONUtils.getInt(P, 0));
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // A null error is written with the UNKNOWN_ERROR code, so P always holds exactly one
        // entry.
        P = new JSONArray().put((error == null ? ENvCameraCMDError.UNKNOWN_ERROR : error).getCode());
        return super.writeToTarget();
    }
}
