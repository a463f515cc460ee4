package com.melsatra.client.packet.camera.cmd;

/**
 * Version 2 ack unit: the same A/V/C/P layout as BasicCMDUnitACK with V fixed to 2.
 */
public class BasicCMDUnitACKV2 extends BasicCMDUnitACK {
    public BasicCMDUnitACKV2(int type) {
        super(type, 2);
    }
}
