package com.melsatra.client.file;

/**
 * Media types of frames and files. CODE is the type code carried in a media frame header, TYPE the
 * file extension used when a file of this type is written.
 */
public enum NVTMediaType {
    UNKNOWN(0, "unknown"),
    H264(1, "h264"),
    H265(2, "h265"),
    MJPEG(3, "mjpeg"),
    AAC(16, "aac"),
    G711A(17, "g711a"),
    G711U(18, "g711u"),
    PCM(19, "pcm"),
    MP3(20, "mp3"),
    MP4(32, "mp4"),
    PNG(33, "png"),
    JPG(34, "jpg"),
    NVT3_AV_MIX(48, "nvt3");

    public final int CODE;
    public final String TYPE;

    NVTMediaType(int code, String type) {
        this.CODE = code;
        this.TYPE = type;
    }

    public int getCode() {
        return CODE;
    }

    public static NVTMediaType parse(int code) {
        for (NVTMediaType t : values()) {
            if (t.CODE == code) return t;
        }
        return UNKNOWN;
    }

    public static boolean isVideo(NVTMediaType type) {
        return type == H264 || type == H265 || type == MJPEG;
    }

    public static boolean isAudio(NVTMediaType type) {
        return type == AAC || type == G711A || type == G711U || type == PCM || type == MP3;
    }
}
