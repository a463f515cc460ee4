/*
 * Video slice type; from copies a scanned meta's path and statistics into a new slice through
 * scannedAs.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

/**
 * One nvt3 file of the video track.
 */
public class NVVideoSlice extends NVTrackSlice {

    public NVVideoSlice(String filePath) {
        super(filePath);
    }

    public static NVVideoSlice from(NVTFileMeta meta) {
        return new NVVideoSlice(meta.getFilePath()).scannedAs(meta);
    }
}
