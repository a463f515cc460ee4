/*
 * Carries one direction code in params: a write emits [code] from status, and a read replaces
 * status with the parsed code when params has at least one entry. TWOWAY is used both for a fresh
 * instance and for a null status at write time, so the written array always has exactly one entry.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.service.camera.enums.ENvCameraAudioDirection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the audio direction. P is [directionCode].
 */
public class NvCameraCMDUpdateAudioDirectionReq extends BasicCMDUnitReq {
    public ENvCameraAudioDirection status = ENvCameraAudioDirection.TWOWAY;

    public NvCameraCMDUpdateAudioDirectionReq() {
        super(5);
    }

    public NvCameraCMDUpdateAudioDirectionReq(ENvCameraAudioDirection status) {
        this();
        this.status = status;
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        // Empty or missing params keep the current status.
        if (params != null && params.length() > 0) {
            status = ENvCameraAudioDirection.parse(JSONUtils.getInt(params, 0));
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        params = new JSONArray().put((status == null ? ENvCameraAudioDirection.TWOWAY : status).getCode());
        return super.writeToTarget();
    }
}
