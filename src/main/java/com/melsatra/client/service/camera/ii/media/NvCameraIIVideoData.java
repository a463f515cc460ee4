/*
 * Parses the fixed 9-byte header of a video payload and keeps the remaining bytes in a separate
 * array, so the caller's payload array may be reused afterwards.
 */
package com.melsatra.client.service.camera.ii.media;

/**
 * Payload of a type-4 (video) packet: flags(1, bit0 header, bit1 key frame), frame index(4, the
 * frame's timestamp in ms), packet index(2), packet count(2), then the frame bytes. All numbers
 * are big-endian.
 */
public class NvCameraIIVideoData {
    public static final int HEADER_SIZE = 9;
    private static final int FLAG_HEADER = 0x1;
    private static final int FLAG_KEY_FRAME = 0x2;

    /**
     * Only bits 0 and 1 are tested; any other bits are kept but ignored.
     */
    private final int flags;
    private final long frameIndex;
    private final int packetIndex;
    private final int packetCount;
    private final byte[] data;

    public NvCameraIIVideoData(byte[] payload) {
        if (payload == null || payload.length < HEADER_SIZE) {
            throw new IllegalArgumentException("invalid video payload: " + (payload == null ? -1 : payload.length));
        }
        flags = payload[0] & 0xFF;
        // The 0xFFL masks build a long, so the unsigned 32-bit value stays positive. For example,
        // bytes FF 00 00 01 give 4278190081, not a negative int.
        frameIndex = ((payload[1] & 0xFFL) << 24) | ((payload[2] & 0xFFL) << 16) | ((payload[3] & 0xFFL) << 8) | (payload[4] & 0xFFL);
        // Unsigned 16-bit, range 0 to 65535; bytes 01 02 give 258.
        packetIndex = ((payload[5] & 0xFF) << 8) | (payload[6] & 0xFF);
        packetCount = ((payload[7] & 0xFF) << 8) | (payload[8] & 0xFF);
        // A payload of exactly 9 bytes yields an empty data array, not null.
        data = new byte[payload.length - HEADER_SIZE];
        System.arraycopy(payload, HEADER_SIZE, data, 0, data.length);
    }

    public boolean isHeader() {
        return (flags & FLAG_HEADER) != 0;
    }

    public boolean isKeyFrame() {
        return (flags & FLAG_KEY_FRAME) != 0;
    }

    public long getFrameIndex() {
        return frameIndex;
    }

    public int getPacketIndex() {
        return packetIndex;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public byte[] getData() {
        return data;
    }
}
