/*
 * Carries no values of its own: writing sends an empty P through the superclass, and reading only
 * delegates to the superclass parse.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDUpdateReplayTimeAck extends BasicCMDUnitACK {

    public NvCameraCMDUpdateReplayTimeAck() {
        super(4);
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Replacing P here means a previously read P is never echoed back in the written object.
        P = new JSONArray();
        return super.writeToTarget();
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        if (P == null) {
            return;
        }
    }
}
