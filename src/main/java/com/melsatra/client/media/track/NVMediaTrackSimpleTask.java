/*
 * Drives one decode pass over a track: execute reads the track's live slice list and calls the
 * subclass job for each slice with its index, in list order.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.utils.Throwables;

import java.util.List;

/**
 * Runs one job per slice of a track, in order; a failing slice is logged and skipped.
 */
public abstract class NVMediaTrackSimpleTask<T extends NVTFileMeta> {
    private final NVMediaTrack<T> track;
    private final NVTMediaType type;

    protected NVMediaTrackSimpleTask(NVMediaTrack<T> track, NVTMediaType type) {
        this.track = track;
        this.type = type;
    }

    public void execute() {
        List<T> slices = track.metaData();
        for (int i = 0; i < slices.size(); i++) {
            try {
                doNVMediaTrackJob(track, type, slices.get(i), i);
            } catch (Exception e) {
                NVMediaTrack.LOGGER.error("{}: slice {} failed: {}", track.getTag(), i, Throwables.getStackTraceAsString(e));
            }
        }
    }

    protected abstract void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType mediaType, T slice, int index) throws Exception;
}
