package com.melsatra.client.media.mux;

/**
 * What a recording wrote: frame counts and the PTS range (ms) of each stream.
 */
public class NVMediaRecordResult {
    public long videoFrames;
    public long videoStartPTS;
    public long videoStopPTS;
    public long audioFrames;
    public long audioStartPTS;
    public long audioStopPTS;

    @Override
    public String toString() {
        return "NVMediaRecordResult{video=" + videoFrames + " [" + videoStartPTS + "~" + videoStopPTS + "], audio="
                + audioFrames + " [" + audioStartPTS + "~" + audioStopPTS + "]}";
    }
}
