package com.melsatra.client.packet.relay;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

/**
 * The relay joined client and device (head type 246). The body is kept as is in rawdata; the
 * device may put a JSON object there.
 */
public class NvRelayClientSessionStartAck extends NetviewAbstractPacket {
    public byte[] rawdata;

    public NvRelayClientSessionStartAck() {
        super(246);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        rawdata = packet.bodyBuf;
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return rawdata;
    }
}
