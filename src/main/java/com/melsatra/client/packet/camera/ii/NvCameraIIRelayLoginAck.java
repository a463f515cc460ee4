package com.melsatra.client.packet.camera.ii;

import org.json.JSONArray;

/**
 * Relay login answer (head type 17): the relay's address and the session id.
 */
public class NvCameraIIRelayLoginAck extends NvCameraIILoginAckTpl {

    public NvCameraIIRelayLoginAck() {
        super(17);
    }
}
