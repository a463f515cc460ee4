package com.melsatra.client.packet.camera.ii.business;

/**
 * One data-channel message: type (2 command, 4 video, 5 audio) and its payload.
 */
public class NvCameraIIProtocolPacket {
    private final int type;
    private final byte[] payload;

    public NvCameraIIProtocolPacket(int type, byte[] payload) {
        this.type = type;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public int getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }
}
