package com.melsatra.client.packet.camera.ii;

import org.json.JSONArray;

/**
 * LAN login request (head type 14); answered by NvCameraIILANLoginAck (15).
 */
public class NvCameraIILANLoginReq extends NvCameraIILoginReqTpl {

    public NvCameraIILANLoginReq() {
        super(14);
    }
}
