package com.melsatra.client.packet.camera.ii;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Turns the camera's audio on or off (head type 50). Body: [username, password, cameraID,
 * audioOn]. The server confirms with head type 2 or fails with head type 1.
 */
public class NvCameraIIAudioControlReq extends NetviewAbstractPacket {
    public String username;
    public String password;
    public String cameraID;
    public boolean audioOn;

    public NvCameraIIAudioControlReq() {
        super(50);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        username = body.getString(0);
        password = body.optString(1, null);
        cameraID = body.getString(2);
        audioOn = body.getBoolean(3);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(username).put(password).put(cameraID).put(audioOn).toString().getBytes();
    }
}
