/*
 * Decodes the relay's one-entry [sid] reply and encodes the same array.
 */
package com.melsatra.client.packet.camera.ii;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Relay's answer to a channel select (head type 43). Body: [sid]; any other head type fails.
 */
public class NvCameraIIRelaySelectChannelAck extends NetviewAbstractPacket {
    public int sid;

    public NvCameraIIRelaySelectChannelAck() {
        super(43);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // A packet with any other head type returns false before the body is parsed, and sid is
        // left unchanged. A missing or non-numeric sid decodes as 0.
        if (packet.head.getHeadType() != headType) return false;
        sid = new JSONArray(new String(packet.bodyBuf)).optInt(0, 0);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(sid).toString().getBytes();
    }
}
