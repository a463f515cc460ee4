package com.melsatra.client.packet.camera.ii;

import org.json.JSONArray;

/**
 * Relay login request (head type 16); answered by NvCameraIIRelayLoginAck (17).
 */
public class NvCameraIIRelayLoginReq extends NvCameraIILoginReqTpl {

    public NvCameraIIRelayLoginReq() {
        super(16);
    }
}
