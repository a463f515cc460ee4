package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACKV2;

/**
 * Carries only the result code C; P is not used.
 */
public class NvCameraCMDLoginToCameraAckV2 extends BasicCMDUnitACKV2 {
    public NvCameraCMDLoginToCameraAckV2() {
        super(1);
    }
}
