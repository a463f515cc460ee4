package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

/**
 * One nvt3 file of a track, with the statistics of its scan and the path of its decoded output.
 */
abstract class NVTrackSlice extends NVTFileMeta {

    NVTrackSlice(String filePath) {
        super(filePath);
    }

    /** Takes over the statistics of the scan that found this slice. */
    @SuppressWarnings("unchecked")
    <T extends NVTrackSlice> T scannedAs(NVTFileMeta meta) {
        setType(meta.getType());
        version = meta.getVersion();
        setFramesCount(meta.getFramesCount());
        setFramesSize(meta.getFramesSize());
        setFirstPTS(meta.getFirstPts());
        setLastPTS(meta.getLastPTS());
        audio = meta.audio;
        video = meta.video;
        return (T) this;
    }

    /** Frames per second over the whole slice; 15 when it has no duration. */
    @Override
    public int frameRate() {
        long duration = duration();
        if (duration <= 0 || getFramesCount() <= 0) return 15;
        return (int) Math.max(1, Math.min(60, getFramesCount() * 1000 / duration));
    }
}
