package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

/**
 * One nvt3 file of a track, with the statistics of its scan and the path of its decoded output.
 */
public class NVAudioSlice extends NVTFileMeta {

    public NVAudioSlice(String filePath) {
        super(filePath);
    }

    public static NVAudioSlice from(NVTFileMeta meta) {
        NVAudioSlice slice = new NVAudioSlice(meta.getFilePath());
        slice.setType(meta.getType());
        slice.version = meta.getVersion();
        slice.setFramesCount(meta.getFramesCount());
        slice.setFramesSize(meta.getFramesSize());
        slice.setFirstPTS(meta.getFirstPts());
        slice.setLastPTS(meta.getLastPTS());
        slice.audio = meta.audio;
        slice.video = meta.video;
        return slice;
    }

    /** Frames per second over the whole slice; 15 when it has no duration. */
    @Override
    public int frameRate() {
        long duration = duration();
        if (duration <= 0 || getFramesCount() <= 0) return 15;
        return (int) Math.max(1, Math.min(60, getFramesCount() * 1000 / duration));
    }
}
