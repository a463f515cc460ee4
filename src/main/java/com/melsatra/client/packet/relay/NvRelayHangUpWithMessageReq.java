/*
 * Sends head type 301 with a one-item JSON array holding the text shown to the visitor. Decoding
 * and encoding both go through that same array shape.
 */
package com.melsatra.client.packet.relay;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Rejects a doorbell call with a message for the visitor (head type 301), answered by
 * NvRelayHangUpWithMessageAck (302). Body: [message].
 */
public class NvRelayHangUpWithMessageReq extends NetviewAbstractPacket {
    private String message;

    public NvRelayHangUpWithMessageReq() {
        super(301);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // When the array is empty, the null fallback leaves message null instead of setting it to
        // an empty string.
        message = new JSONArray(new String(packet.bodyBuf)).optString(0, null);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // The message becomes the only item of the array, so "Away" is sent as ["Away"].
        return new JSONArray().put(message).toString().getBytes();
    }
}
