package com.melsatra.client.packet.camera.ii;

import org.json.JSONArray;

/**
 * UDP punching login answer (head type 7): the NAT server's address and the session id.
 */
public class NvCameraIINATLoginAck extends NvCameraIILoginAckTpl {

    public NvCameraIINATLoginAck() {
        super(7);
    }
}
