/*
 * Describes one media channel of a device and converts it to the generic NvCameraChannelInfo form:
 * the video stream's size, bitrate and frame rate, plus an audio stream with a settable sample
 * rate. Every field except the sample rate is fixed at construction. withAudioSampleRate changes
 * this instance and returns it for chaining, so it must run before getInfoList to take effect. The
 * task type decides which of isLive, isReplay and isDownload is true; a null task type makes all
 * three false.
 */
package com.melsatra.client.service.camera.ii.media;

import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * One video channel offered by a camera II device (as listed in its channel-info reply). Each
 * channel carries a video stream and an audio stream.
 */
public class NvCameraIIVideoChannel {
    private final int id;
    private final ENvMediaChannelTaskType taskType;
    /**
     * Stored and returned unchanged; nothing in this class derives from it.
     */
    private final int generation;
    private final int width;
    private final int height;
    private final int bitrate;
    private final int framerate;
    /**
     * 8000 Hz unless withAudioSampleRate is called; it is the only mutable field.
     */
    private int audioSampleRate = 8000;

    public NvCameraIIVideoChannel(int id, ENvMediaChannelTaskType taskType, int generation,
                                  int width, int height, int bitrate, int framerate) {
        this.id = id;
        this.taskType = taskType;
        this.generation = generation;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
    }

    /**
     * Mutates and returns this same object rather than a copy, so every holder of the channel sees
     * the new rate.
     */
    public NvCameraIIVideoChannel withAudioSampleRate(int sampleRate) {
        this.audioSampleRate = sampleRate;
        return this;
    }

    public int getId() {
        return id;
    }

    public int getGeneration() {
        return generation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFramerate() {
        return framerate;
    }

    public boolean isLive() {
        // The constant comes first, so a null taskType yields false instead of throwing.
        return ENvMediaChannelTaskType.LIVE == taskType;
    }

    public boolean isReplay() {
        return ENvMediaChannelTaskType.REPLAY == taskType;
    }

    public boolean isDownload() {
        return ENvMediaChannelTaskType.DOWNLOAD == taskType;
    }

    /**
     * The channel as the common channel list: one video entry and one audio entry, both with this
     * channel's id.
     */
    public List<NvCameraChannelInfo> getInfoList() {
        // New info and param objects are built on each call, so callers may edit the list without
        // affecting this channel or earlier results.
        final List<NvCameraChannelInfo> list = new ArrayList<>();

        final NvCameraChannelParamVideo video = new NvCameraChannelParamVideo();
        video.width = width;
        video.height = height;
        video.bitrate = bitrate;
        video.framerate = framerate;
        final NvCameraChannelInfo videoInfo = new NvCameraChannelInfo();
        videoInfo.channelID = id;
        videoInfo.taskType = taskType;
        videoInfo.mediaType = ENvMediaChannelMediaType.VIDEO;
        videoInfo.param = video;
        list.add(videoInfo);

        final NvCameraChannelParamAudio audio = new NvCameraChannelParamAudio();
        audio.samplerate = audioSampleRate;
        // Audio is always described as 16-bit mono; only the sample rate varies between channels.
        audio.samplesize = 16;
        audio.channels = 1;
        final NvCameraChannelInfo audioInfo = new NvCameraChannelInfo();
        audioInfo.channelID = id;
        audioInfo.taskType = taskType;
        audioInfo.mediaType = ENvMediaChannelMediaType.AUDIO;
        audioInfo.param = audio;
        list.add(audioInfo);
        return list;
    }
}
