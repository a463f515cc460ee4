package com.melsatra.client.packet.camera.ii;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * UDP request to the NAT server (head type 19) asking for the camera's public address. Body:
 * [sid, id]. The server answers with the camera IPv4 (4 bytes, reversed) and port after the head.
 */
public class NvCameraIINATCheckReq extends NetviewAbstractPacket {
    public int sid;
    public String id;

    public NvCameraIINATCheckReq() {
        super(19);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        sid = body.getInt(0);
        id = body.optString(1, null);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(sid).put(id).toString().getBytes();
    }
}
