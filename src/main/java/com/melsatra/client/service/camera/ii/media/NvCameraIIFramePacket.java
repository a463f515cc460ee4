/*
 * Gives both media one packet form. The video constructor copies the header fields of a parsed
 * video payload. The audio constructor makes a single-packet frame whose index is the audio
 * timestamp. Consumers such as the assembler filter branch on isVideo.
 */
package com.melsatra.client.service.camera.ii.media;

/**
 * One received media packet: a piece of a video frame, or a whole audio frame.
 */
public class NvCameraIIFramePacket {
    private final boolean video;
    private final boolean keyFrame;
    private final long frameIndex;
    private final int packetIndex;
    private final int packetCount;
    private final int generation;
    private final byte[] data;

    public NvCameraIIFramePacket(NvCameraIIVideoData videoData, int generation) {
        this.video = true;
        this.keyFrame = videoData.isKeyFrame();
        this.frameIndex = videoData.getFrameIndex();
        this.packetIndex = videoData.getPacketIndex();
        // A header count of 0 becomes 1, so the assembler never builds a zero-length array. A
        // packet with index 0 then completes its frame alone.
        this.packetCount = Math.max(1, videoData.getPacketCount());
        this.generation = generation;
        // Holds the array the payload object returns, which that object created from its own copy
        // of the payload.
        this.data = videoData.getData();
    }

    public NvCameraIIFramePacket(NvCameraIIAudioData audioData) {
        this.video = false;
        this.keyFrame = false;
        // Audio reuses frameIndex to carry its timestamp.
        this.frameIndex = audioData.getPts();
        this.packetIndex = 0;
        this.packetCount = 1;
        // Audio packets always carry generation 0.
        this.generation = 0;
        this.data = audioData.getData();
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isKeyFrame() {
        return keyFrame;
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

    public int getGeneration() {
        return generation;
    }

    public byte[] getData() {
        return data;
    }
}
