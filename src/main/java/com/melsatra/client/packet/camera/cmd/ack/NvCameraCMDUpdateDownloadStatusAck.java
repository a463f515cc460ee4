/*
 * Both directions only delegate to the superclass, with no fields of its own to fill or read.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDUpdateDownloadStatusAck extends BasicCMDUnitACK {

    public NvCameraCMDUpdateDownloadStatusAck() {
        super(10);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        if (P == null) {
            return;
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // Unlike the other value-less acknowledgements here, P is not reset before writing, so any
        // P read earlier is still in place when the superclass writes.
        return super.writeToTarget();
    }
}
