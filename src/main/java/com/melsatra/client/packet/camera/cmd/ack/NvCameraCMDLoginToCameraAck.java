package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

/**
 * Carries only the result code C; P is not used.
 */
public class NvCameraCMDLoginToCameraAck extends BasicCMDUnitACK {
    public NvCameraCMDLoginToCameraAck() {
        super(1);
    }
}
