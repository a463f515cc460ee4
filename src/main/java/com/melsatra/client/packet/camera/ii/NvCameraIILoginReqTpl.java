/*
 * Shared body codec for camera II login requests: the four fixed fields sit at positions 0 to 3,
 * and subclasses append further entries through the writeExtra and readExtra hooks, as the NAT
 * login does with natType at position 4. Bodies are converted with the platform default charset.
 */
package com.melsatra.client.packet.camera.ii;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Login of a camera II connection at the app server. Body: JSON array [username, password,
 * cameraId, taskType], followed by whatever a subclass appends.
 */
public abstract class NvCameraIILoginReqTpl extends NetviewAbstractPacket {
    public String username;
    public String password;
    public String cameraId;
    public int taskType;

    protected NvCameraIILoginReqTpl(int headType) {
        super(headType);
    }

    protected void writeExtra(JSONArray body) {
    }

    protected void readExtra(JSONArray body) throws Exception {
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        username = body.getString(0);
        // Only the password may be missing; the other three positions must be present, or
        // getString or getInt throws.
        password = body.optString(1, null);
        cameraId = body.getString(2);
        taskType = body.getInt(3);
        // The hooks run after the fixed fields, so a subclass's extra entries start at position 4.
        readExtra(body);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONArray body = new JSONArray().put(username).put(password).put(cameraId).put(taskType);
        writeExtra(body);
        return body.toString().getBytes();
    }
}
