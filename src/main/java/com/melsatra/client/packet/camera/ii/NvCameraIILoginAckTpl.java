/*
 * Shared body codec for the login answers; each subclass only chooses its head type. Decoding
 * turns the body bytes into text with the platform default charset and requires all three entries
 * of the JSON array. Encoding writes the same layout.
 */
package com.melsatra.client.packet.camera.ii;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Login answer: the session id and the address to open the data connection to. Body: JSON array
 * [sid, host, port].
 */
public abstract class NvCameraIILoginAckTpl extends NetviewAbstractPacket {
    public int sid;
    public NvAddressPair addr;

    protected NvCameraIILoginAckTpl(int headType) {
        super(headType);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        sid = body.getInt(0);
        addr = new NvAddressPair(body.getString(1), body.getInt(2));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // A null addr is written as a null host and port 0 instead of failing.
        return new JSONArray()
                .put(sid)
                .put(addr == null ? null : addr.host)
                .put(addr == null ? 0 : addr.port)
                .toString().getBytes();
    }
}
