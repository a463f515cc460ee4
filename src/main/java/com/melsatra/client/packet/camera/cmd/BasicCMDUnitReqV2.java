package com.melsatra.client.packet.camera.cmd;

/**
 * Version 2 request unit: the same Q/V/P layout as BasicCMDUnitReq with V fixed to 2.
 */
public class BasicCMDUnitReqV2 extends BasicCMDUnitReq {
    public BasicCMDUnitReqV2(int type) {
        super(type, 2);
    }
}
