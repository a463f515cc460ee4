/*
 * Audio-track slice for one nvt3 file, built from scanned metadata through from.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

/**
 * One nvt3 file of the audio track.
 */
public class NVAudioSlice extends NVTrackSlice {

    public NVAudioSlice(String filePath) {
        super(filePath);
    }

    public static NVAudioSlice from(NVTFileMeta meta) {
        return new NVAudioSlice(meta.getFilePath()).scannedAs(meta);
    }
}
