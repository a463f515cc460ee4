package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;
import com.melsatra.client.packet.camera.cmd.CmdUnitConstants;

/**
 * Stands for any unit whose key, version or command code is not known.
 */
public class NvCameraCMDUnknownPacket extends BasicCMDUnitACK {
    public NvCameraCMDUnknownPacket() {
        super(CmdUnitConstants.UNKNOWN_PACKET);
    }
}
