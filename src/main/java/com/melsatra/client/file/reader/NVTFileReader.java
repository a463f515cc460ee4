/*
 * Defines how a media file is read: one scan runs on its own thread, while blocking scans,
 * metadata-only passes and rewrite passes return the collected metadata. Each call takes a parser
 * for channel parameters, the file start time and the position where playback should begin.
 */
package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.packet.camera.cmd.params.channel.AbsNvCameraChannelParam;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;

public interface NVTFileReader {
    /**
     * Builds channel parameters from one frame. The template reader casts the result to video or
     * audio parameters according to the frame kind.
     */
    interface NVTChannelParamParser {
        AbsNvCameraChannelParam parseFrame(NVTFileMeta meta, NvCameraMediaFrame frame);
    }

    void scan(NVTChannelParamParser parser, NVTFileReaderHandler callback, long tsFileStarted, long tsPlayingPTS, long tsExpirePTS,
              boolean syncTime);

    NVTFileMeta blockedScan(NVTChannelParamParser parser, NVTFileReaderHandler callback, long tsFileStarted, long tsPlayingPTS,
                            long tsExpirePTS, boolean syncTime);

    void cancel();

    NVTFileMeta scanMeta(NVTChannelParamParser parser, long tsFileStarted, long tsPlayingPTS);

    NVTFileMeta rewrite(NVTChannelParamParser parser, long tsFileStarted, long tsPlayingPTS, long tsExpirePTS);
}
