/*
 * Carries the relay's answer to a hang-up-with-message request as head type 302. The body is a
 * one-item JSON array holding a result code, which decoding maps through
 * ENvRelayHangUpWithMessageAck's enum parse.
 */
package com.melsatra.client.packet.relay;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Result of a hang-up with message (head type 302). Body: [resultCode] (ENvRelayHangUpResult).
 */
public class NvRelayHangUpWithMessageAck extends NetviewAbstractPacket {
    private ENvRelayHangUpResult result;

    public NvRelayHangUpWithMessageAck() {
        super(302);
    }

    public ENvRelayHangUpResult getResult() {
        return result;
    }

    public void setResult(ENvRelayHangUpResult result) {
        this.result = result;
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // Unlike the optInt calls in the session-stop packets, getInt throws when the first item
        // is missing or not a number. An empty array therefore fails decoding instead of
        // defaulting.
        result = ENvRelayHangUpResult.parse(new JSONArray(new String(packet.bodyBuf)).getInt(0));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // A null result is sent as UNKNOWN's code, so encoding never puts null in the array.
        return new JSONArray().put((result == null ? ENvRelayHangUpResult.UNKNOWN : result).getCode()).toString().getBytes();
    }
}
