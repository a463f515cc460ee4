package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

/**
 * Carries only the result code C; P is not used.
 */
public class NvCameraCMDCloseChannelAck extends BasicCMDUnitACK {
    public NvCameraCMDCloseChannelAck() {
        super(13);
    }
}
