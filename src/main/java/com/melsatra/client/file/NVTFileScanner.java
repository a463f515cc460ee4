/*
 * Static helpers that build an NVTFileMeta for a file through a reader chosen by
 * NVTFileReaderFactory, and recognise the NVT3 version-2 magic value.
 */
package com.melsatra.client.file;

import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.service.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.utils.NetviewType;

public class NVTFileScanner {

    static public NVTFileMeta scanFile(String filePath, NVTFileReader.NVTChannelParamParser parser) {
        // When the factory has no reader for the path, the result is a bare record with type
        // UNKNOWN, version 1 and zero counts. Otherwise the timestamp derived from the path is
        // passed as both time arguments to scanMeta.
        NVTFileReader reader = NVTFileReaderFactory.getReader(filePath);
        if (reader != null) {
            long timestamp = S3ObjectSummaryComparator.getTimestamp(filePath);
            return reader.scanMeta(parser, timestamp, timestamp);
        }
        return new NVTFileMeta(filePath);
    }

    static public boolean isNVT3V2(byte[] buff, int offset) {
        // Reads an unsigned 32-bit value at offset through NetviewType.byte2uint, then casts it to
        // int before the magic comparison.
        return isNVT3V2((int) NetviewType.byte2uint(buff, offset));
    }

    // magic number 0x4E565433 ("NVT3")
    static public boolean isNVT3V2(int magic) {
        return magic == 1314280499;
    }

    static public NVTFileMeta[] splitNVTFiles(String filepath) {

        return null;
    }
}
