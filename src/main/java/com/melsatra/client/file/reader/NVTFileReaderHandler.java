/*
 * Receives reader events: a start once the file's media type is known, each delivered frame, and
 * an end-of-file notice.
 */
package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;

public interface NVTFileReaderHandler {
    void onNVTFileReaderFrameRead(NVTFileMeta fileMeta, NvCameraMediaFrame frame);

    void onNVTFileReaderStart(NVTFileMeta fileMeta);

    void onNVTFileReaderEOF(NVTFileMeta fileMeta, boolean noneCompleted);
}
