/*
 * Carries the relay's login result, head type 237, as a one-element JSON array holding the
 * result's numeric code, converted through ENvRelayClientLoginResult in both directions.
 */
package com.melsatra.client.packet.relay;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Relay login result (head type 237). Body: [resultCode] (ENvRelayClientLoginResult).
 */
public class NvRelayClientLoginAck extends NetviewAbstractPacket {
    /**
     * Starts as UNKNOWN so an ack built without a result still encodes a code.
     */
    public ENvRelayClientLoginResult failureReason = ENvRelayClientLoginResult.UNKNOWN;

    public NvRelayClientLoginAck() {
        super(237);
    }

    public NvRelayClientLoginAck(ENvRelayClientLoginResult result) {
        this();
        this.failureReason = result;
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // The first element must be an integer; a missing or non-numeric one throws, and decode
        // returns false.
        failureReason = ENvRelayClientLoginResult.parse(new JSONArray(new String(packet.bodyBuf)).getInt(0));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // A null result is sent as UNKNOWN's code.
        return new JSONArray().put((failureReason == null ? ENvRelayClientLoginResult.UNKNOWN : failureReason).getCode())
                .toString().getBytes();
    }
}
