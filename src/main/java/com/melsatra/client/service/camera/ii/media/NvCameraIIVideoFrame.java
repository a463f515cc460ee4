/*
 * Wraps an assembled packet list and reads the frame-level facts from its first packet. An empty
 * list reports index 0 and no key frame.
 */
package com.melsatra.client.service.camera.ii.media;

import java.util.List;

/**
 * A complete video frame: its packets in packet-index order.
 */
public class NvCameraIIVideoFrame {
    private final List<NvCameraIIFramePacket> packets;

    public NvCameraIIVideoFrame(List<NvCameraIIFramePacket> packets) {
        // Keeps the given list itself.
        this.packets = packets;
    }

    public List<NvCameraIIFramePacket> getPackets() {
        return packets;
    }

    public long getFrameIndex() {
        return packets.isEmpty() ? 0 : packets.get(0).getFrameIndex();
    }

    public boolean isKeyFrame() {
        return !packets.isEmpty() && packets.get(0).isKeyFrame();
    }
}
