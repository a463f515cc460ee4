package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;

/**
 * Asks for the channel list; carries no parameters.
 */
public class NvCameraCMDListChannelInfoReq extends BasicCMDUnitReq {
    public NvCameraCMDListChannelInfoReq() {
        super(2);
    }
}
