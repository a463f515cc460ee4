/*
 * Builds and reads the relay login request, head type 236, as a JSON array of client ID, ticket
 * and call-type code. The call type falls back to CLIENT_CALL both when the field is null at
 * encoding and when the array lacks a usable third element at decoding.
 */
package com.melsatra.client.packet.relay;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Client login at the relay with a master-server ticket (head type 236), answered by
 * NvRelayClientLoginAck (237). Body: [clientID, ticket, callTypeCode].
 */
public class NvRelayClientLoginReqV2 extends NetviewAbstractPacket {
    public String clientID;
    public String ticket;
    public ENvRelayCallType callType = ENvRelayCallType.CLIENT_CALL;

    public NvRelayClientLoginReqV2() {
        super(236);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        clientID = body.getString(0);
        ticket = body.getString(1);
        // optInt returns CLIENT_CALL's code when element 2 is absent or not convertible to a
        // number, so ["id","t"] decodes as a client call.
        callType = ENvRelayCallType.parse(body.optInt(2, ENvRelayCallType.CLIENT_CALL.getCode()));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // A null callType is sent as CLIENT_CALL's code, matching the decoding default.
        return new JSONArray().put(clientID).put(ticket)
                .put((callType == null ? ENvRelayCallType.CLIENT_CALL : callType).getCode())
                .toString().getBytes();
    }
}
