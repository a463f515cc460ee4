/*
 * Builds and reads the master-server ticket request, head type 243, as a four-element JSON array
 * text; encoding writes the public fields in order, and decoding fills them back from the same
 * positions.
 */
package com.melsatra.client.packet.master;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Ticket request to the master server (head type 243), answered by NvMasterLoginResponse (244).
 * Body: [username, cameraId, taskType, key].
 */
public class NvMasterLoginRequest extends NetviewAbstractPacket {
    public String username;
    public String cameraId;
    public int taskType;
    public String key;

    public NvMasterLoginRequest() {
        super(243);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // The first three elements are required, and a throwing getString or getInt makes decode
        // return false; the key is optional and stays null when absent.
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        username = body.getString(0);
        cameraId = body.getString(1);
        taskType = body.getInt(2);
        key = body.optString(3, null);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(username).put(cameraId).put(taskType).put(key).toString().getBytes();
    }
}
