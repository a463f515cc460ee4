/*
 * Login request packet of type 265 whose body is a positional JSON array: username, cameraId,
 * taskType, key and mode code. doDecode fills the public fields from a received body, and doEncode
 * writes them back in the same index order, so both sides must agree on that order.
 */
package com.melsatra.client.packet.master;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

public class NvMasterLoginRequestV2 extends NetviewAbstractPacket {

    public String username;
    public String cameraId;
    public int taskType;
    public String key;
    public ENvRelayChannel mode;

    public NvMasterLoginRequestV2() {
        super(265);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray jsonMessage = new JSONArray(new String(packet.bodyBuf));

        username = jsonMessage.getString(0);
        cameraId = jsonMessage.getString(1);
        taskType = jsonMessage.getInt(2);
        key      = jsonMessage.getString(3);
        // An unrecognised mode code decodes to UNKNOWN, which re-encodes as -1 rather than the
        // original number.
        mode     = ENvRelayChannel.parse(jsonMessage.getInt(4));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray()
                .put(username)
                .put(cameraId)
                .put(taskType)
                .put(key)
                .put(mode.getCode())
                .toString().getBytes();
    }
}
