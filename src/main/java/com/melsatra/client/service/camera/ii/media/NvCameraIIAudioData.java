package com.melsatra.client.service.camera.ii.media;

/**
 * Payload of a type-5 (audio) packet: codec(2), timestamp(4), timestamp(4), then the audio bytes.
 * This is the layout NvCameraIIService.sendMediaFrame writes after the type and length.
 */
public class NvCameraIIAudioData {
    public static final int HEADER_SIZE = 10;

    private final int codec;
    private final long pts;
    private final byte[] data;

    public NvCameraIIAudioData(byte[] payload) {
        if (payload == null || payload.length < HEADER_SIZE) {
            throw new IllegalArgumentException("invalid audio payload: " + (payload == null ? -1 : payload.length));
        }
        codec = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
        pts = ((payload[2] & 0xFFL) << 24) | ((payload[3] & 0xFFL) << 16) | ((payload[4] & 0xFFL) << 8) | (payload[5] & 0xFFL);
        data = new byte[payload.length - HEADER_SIZE];
        System.arraycopy(payload, HEADER_SIZE, data, 0, data.length);
    }

    public int getCodec() {
        return codec;
    }

    public long getPts() {
        return pts;
    }

    public byte[] getData() {
        return data;
    }
}
