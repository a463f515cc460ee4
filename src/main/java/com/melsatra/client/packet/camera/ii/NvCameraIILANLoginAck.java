package com.melsatra.client.packet.camera.ii;

import org.json.JSONArray;

/**
 * LAN login answer (head type 15).
 */
public class NvCameraIILANLoginAck extends NvCameraIILoginAckTpl {

    public NvCameraIILANLoginAck() {
        super(15);
    }
}
