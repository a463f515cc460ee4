package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;

import java.io.InputStream;

/**
 * Version 1 files have no header: frames start at offset 0, and channel parameters are only found
 * in the frames themselves.
 */
public class NVTFileReaderV1 extends NVTFileReaderTpl {

    public NVTFileReaderV1(String path) {
        super(path, V1);
    }

    @Override
    protected boolean scanHeader(NVTFileMeta meta, InputStream is, NVTChannelParamParser parser, NVTFileReaderHandler callback) {
        return true;
    }

    @Override
    protected boolean isChennalParamFromFile() {
        return true;
    }
}
