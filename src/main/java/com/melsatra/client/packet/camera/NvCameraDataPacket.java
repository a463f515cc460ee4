/*
 * Carries one camera media frame in a protocol packet body, decoding the body into an
 * NvCameraMediaFrame on receipt and sending the encoded frame's raw data.
 */
package com.melsatra.client.packet.camera;

import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

public class NvCameraDataPacket extends NetviewAbstractPacket {

    public NvCameraMediaFrame mediaFrame = null;

    public NvCameraDataPacket() {
        super(0xc9);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        mediaFrame = new NvCameraMediaFrame(packet.bodyBuf).decode();
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // No frame set means no body, so null is returned.
        if (mediaFrame == null) return null;
        return mediaFrame.encode().getRawdata();
    }
}
