/*
 * Holds the relay's session-stop notice as head type 247. The body is a JSON array whose first
 * item is an integer reason. Decoding reads that reason, and encoding writes it back the same way.
 */
package com.melsatra.client.packet.relay;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * The relay ended the session (head type 247). Body: [reason].
 */
public class NvRelayClientSessionStopAck extends NetviewAbstractPacket {
    private int reason;

    public NvRelayClientSessionStopAck() {
        super(247);
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // When the array is empty or its first item cannot be read as a number, optInt gives 0, so
        // "[]" decodes as reason 0. A body that is not a JSON array still throws.
        reason = new JSONArray(new String(packet.bodyBuf)).optInt(0, 0);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(reason).toString().getBytes();
    }
}
