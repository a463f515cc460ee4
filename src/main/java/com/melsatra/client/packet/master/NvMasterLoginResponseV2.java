/*
 * Login response packet of type 266 whose body is a JSON object with a callType code and a param
 * array of per-channel relay tickets. doDecode builds one NvTicketInfo per array element, in array
 * order. doEncode writes callType and each entry's ticket, addr, port and type back.
 */
package com.melsatra.client.packet.master;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.auth.NvTicketInfo;
import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.relay.ENvRelayCallType;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NvMasterLoginResponseV2 extends NetviewAbstractPacket {

    public ENvRelayCallType callType;
    public List<NvTicketInfo> list;

    public NvMasterLoginResponseV2() {
        super(266);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONObject jsonMessage = new JSONObject(new String(packet.bodyBuf));
        callType = ENvRelayCallType.parse(jsonMessage.getInt("callType"));

        // A new list is built on every decode, so entries from an earlier decode are dropped.
        list = new LinkedList<>();
        JSONArray jsonArray = jsonMessage.getJSONArray("param");
        for(int i = 0; i < jsonArray.length(); i ++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String     ticket = object.getString("ticket");
            String     host   = object.getString("addr");
            int        port   = object.getInt("port");
            // 0 is the fallback passed to JSONUtils.getInt; a 0 here triggers the substitution
            // below, so port 8000 with sslPort 0 yields sslPort 8000.
            int        sslPort= JSONUtils.getInt(object, "sslPort", 0);
            int        type   = object.getInt("type");
            if(sslPort == 0) { // no SSL port given: use the plain port
                sslPort = port;
            }
            // type holds the channel code; values outside the enum become UNKNOWN.
            ENvRelayChannel channel = ENvRelayChannel.parse(type);
            NvTicketInfo ticketInfo = new NvTicketInfo()
                    .withTicket(ticket)
                    .withHost(host)
                    .withPort(port)
                    .withSSLPort(sslPort)
                    .withChannel(channel);
            list.add(ticketInfo);
        }
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONObject object = new JSONObject();
        object.put("callType", callType.getCode());
        JSONArray array = new JSONArray();
        for(NvTicketInfo info : list) {
            // Each entry gets only ticket, addr, port and type; the SSL port held in each
            // NvTicketInfo is not part of the encoded body.
            array.put(new JSONObject()
                    .put("ticket", info.getTicket())
                    .put("addr", info.getHost())
                    .put("port", info.getPort())
                    .put("type", info.getChannel().getCode())
            );
        }
        object.put("param", array);
        return object.toString().getBytes();
    }
}
