/*
 * Encodes and decodes the single-entry body [sid] that joins a relay session; unlike the matching
 * ack, decoding does not check the head type.
 */
package com.melsatra.client.packet.camera.ii;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * First packet on a relay data socket (head type 42): joins the session. Body: [sid].
 */
public class NvCameraIIRelaySelectChannelReq extends NetviewAbstractPacket {
    public int sid;

    public NvCameraIIRelaySelectChannelReq() {
        super(42);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // getInt throws when position 0 is missing or not a number, where the ack would default to
        // 0.
        sid = new JSONArray(new String(packet.bodyBuf)).getInt(0);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(sid).toString().getBytes();
    }
}
