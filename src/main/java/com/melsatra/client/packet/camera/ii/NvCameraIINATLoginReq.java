package com.melsatra.client.packet.camera.ii;

import org.json.JSONArray;

/**
 * UDP punching login request (head type 6); the body also carries the NAT type.
 */
public class NvCameraIINATLoginReq extends NvCameraIILoginReqTpl {
    public int natType;

    public NvCameraIINATLoginReq() {
        super(6);
    }

    @Override
    protected void writeExtra(JSONArray body) {
        body.put(natType);
    }

    @Override
    protected void readExtra(JSONArray body) throws Exception {
        natType = body.optInt(4, 0);
    }
}
