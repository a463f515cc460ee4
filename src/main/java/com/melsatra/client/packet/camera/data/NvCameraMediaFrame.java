package com.melsatra.client.packet.camera.data;

import com.melsatra.client.file.NVTMediaType;

/**
 * One audio or video frame as carried in a camera data packet (head type 201) and stored in NVT
 * files. Raw layout: media type code (1 byte, NVTMediaType.CODE), flags (1 byte, bit 0 = key
 * frame), PTS in ms (8 bytes, big-endian), then the media bytes.
 */
public class NvCameraMediaFrame {
    public static final int HEADER_SIZE = 10;
    private static final int FLAG_KEY_FRAME = 0x01;

    public enum NVMediaFrameType {
        UNKNOWN,
        VIDEO,
        AUDIO
    }

    private byte[] rawdata;
    private NVTMediaType mediaType = NVTMediaType.UNKNOWN;
    private boolean keyFrame;
    private long pts;
    private byte[] mediaData;

    /** Wraps raw bytes; call decode() to fill the fields. */
    public NvCameraMediaFrame(byte[] rawdata) {
        this.rawdata = rawdata;
    }

    public NvCameraMediaFrame(NVTMediaType mediaType, boolean keyFrame, long pts, byte[] mediaData) {
        this.mediaType = mediaType == null ? NVTMediaType.UNKNOWN : mediaType;
        this.keyFrame = keyFrame;
        this.pts = pts;
        this.mediaData = mediaData;
    }

    /** Camera II frames: H.264 video or AAC audio. */
    public NvCameraMediaFrame(boolean video, boolean keyFrame, long pts, byte[] mediaData) {
        this(video ? NVTMediaType.H264 : NVTMediaType.AAC, keyFrame, pts, mediaData);
    }

    /** Parses rawdata; a short or missing buffer leaves an UNKNOWN frame with no data. */
    public NvCameraMediaFrame decode() {
        if (rawdata == null || rawdata.length < HEADER_SIZE) {
            mediaType = NVTMediaType.UNKNOWN;
            mediaData = new byte[0];
            return this;
        }
        mediaType = NVTMediaType.parse(rawdata[0] & 0xFF);
        keyFrame = (rawdata[1] & FLAG_KEY_FRAME) != 0;
        long v = 0;
        for (int i = 2; i < HEADER_SIZE; i++) {
            v = (v << 8) | (rawdata[i] & 0xFFL);
        }
        pts = v;
        mediaData = new byte[rawdata.length - HEADER_SIZE];
        System.arraycopy(rawdata, HEADER_SIZE, mediaData, 0, mediaData.length);
        return this;
    }

    /** Builds rawdata from the fields. */
    public NvCameraMediaFrame encode() {
        byte[] data = mediaData == null ? new byte[0] : mediaData;
        byte[] raw = new byte[HEADER_SIZE + data.length];
        raw[0] = (byte) mediaType.getCode();
        raw[1] = (byte) (keyFrame ? FLAG_KEY_FRAME : 0);
        writePts(raw, pts);
        System.arraycopy(data, 0, raw, HEADER_SIZE, data.length);
        rawdata = raw;
        return this;
    }

    private static void writePts(byte[] raw, long pts) {
        for (int i = HEADER_SIZE - 1; i >= 2; i--) {
            raw[i] = (byte) pts;
            pts >>>= 8;
        }
    }

    /** Changes the PTS, in the raw bytes too when they exist. */
    public void updatePTS(long pts) {
        this.pts = pts;
        if (rawdata != null && rawdata.length >= HEADER_SIZE) {
            writePts(rawdata, pts);
        }
    }

    public byte[] getRawdata() {
        if (rawdata == null) encode();
        return rawdata;
    }

    public NVTMediaType getMediaType() {
        return mediaType;
    }

    public NVMediaFrameType getFrameType() {
        if (NVTMediaType.isVideo(mediaType)) return NVMediaFrameType.VIDEO;
        if (NVTMediaType.isAudio(mediaType)) return NVMediaFrameType.AUDIO;
        return NVMediaFrameType.UNKNOWN;
    }

    public boolean isVideoFrame() {
        return getFrameType() == NVMediaFrameType.VIDEO;
    }

    public boolean isAudioFrame() {
        return getFrameType() == NVMediaFrameType.AUDIO;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    public boolean isVideoKeyFrame() {
        return isVideoFrame() && keyFrame;
    }

    public long getPTS() {
        return pts;
    }

    public byte[] getMediaData() {
        return mediaData;
    }

    @Override
    public String toString() {
        return "NvCameraMediaFrame{" + mediaType + ", key=" + keyFrame + ", pts=" + pts + ", size=" + (mediaData == null ? 0 : mediaData.length) + "}";
    }
}
