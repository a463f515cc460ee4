/*
 * Login response packet of type 244 carrying a ticket, a public host and port, an optional call
 * type and an SSL port as a positional JSON array. Decoding accepts arrays of three or more
 * elements and leaves missing trailing fields as they were. Encoding always writes all five slots.
 */
package com.melsatra.client.packet.master;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.relay.ENvRelayCallType;

import org.json.JSONArray;
import org.json.JSONObject;

public class NvMasterLoginResponse extends NetviewAbstractPacket {
    public String    ticket;
    public String    publicHost;
    public int       publicPort;
    public ENvRelayCallType callType;
    public int       publicSSLPort;

    public NvMasterLoginResponse() {
        super(244);
    }

    public NvMasterLoginResponse(String ticket, String publicHost, int publicPort, ENvRelayCallType callType, int publicSSLPort) {
        super(244);
        this.ticket        = ticket;
        this.publicHost    = publicHost;
        this.publicPort    = publicPort;
        this.callType      = callType;
        this.publicSSLPort = publicSSLPort;
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray jsonMessage = new JSONArray(new String(packet.bodyBuf));

        ticket     = jsonMessage.getString(0);
        publicHost = jsonMessage.getString(1);
        publicPort = jsonMessage.getInt(2);
        // Index 3 may be absent or JSON null; in either case callType keeps its previous value,
        // which is null on a fresh instance.
        if(jsonMessage.length() > 3 && !jsonMessage.isNull(3)) {
            callType = ENvRelayCallType.parse(jsonMessage.getInt(3));
        }
        // With only four elements, for example ["t","h",80,1], publicSSLPort stays 0 on a fresh
        // instance.
        if(jsonMessage.length() > 4) {
            publicSSLPort = jsonMessage.getInt(4);
        }
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONArray array = new JSONArray();
        array.put(ticket)
                .put(publicHost)
                .put(publicPort)
        ;

        // callType is written as null when unset. publicSSLPort is always appended after it.
        if(callType != null) {
            array.put(callType.getCode());
        } else {
            array.put(JSONObject.NULL);
        }

        // Index 3 is always filled, with a code or null, so the SSL port always lands at index 4,
        // where doDecode reads it.
        array.put(publicSSLPort);

        return array.toString().getBytes();
    }

}
