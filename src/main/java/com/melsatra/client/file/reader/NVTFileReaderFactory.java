/*
 * Picks a reader implementation by reading the first four bytes of a file. A null or empty path, a
 * missing file, a directory or a file of four bytes or less yields null. Otherwise the header
 * bytes are read. A V2 signature selects NVTFileReaderV2. Anything else is treated as V1, whose
 * first four bytes are a little-endian frame length.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileScanner;
import com.melsatra.client.utils.NetviewType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileReaderFactory {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileReaderFactory.class.getSimpleName());

    public static NVTFileReader getReader(String path) {
        if(Strings.isNullOrEmpty(path)) {
            return null;
        } else {
            File file = new File(path);
            // The file must be longer than the four bytes sniffed below, so a file that holds only
            // a header is rejected along with missing files and directories.
            if(!file.exists() || file.isDirectory() || file.length() <= 4) {
                LOG.warn("file not found: {}", path);
                return null;
            } else {
                FileInputStream is;
                try {
                    is = new FileInputStream(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }

                try {
                    byte[] header = new byte[4];
                    // A read may return fewer bytes than requested, and any short read rejects the
                    // file without retrying.
                    int length = is.read(header);
                    // The stream is closed before a reader is chosen, because each reader reopens
                    // the file by its path.
                    is.close();
                    if(length != 4) {
                        return null;
                    }

                    if(NVTFileScanner.isNVT3V2(header, 0)) {
                        return new NVTFileReaderV2(path);
                    }

                    // For V1 the first four bytes are the first frame's length. 5242880 is 5 MiB,
                    // the same limit as FRAME_SIZE_OOM, so a first frame that the body scan would
                    // refuse is rejected here.
                    if(NetviewType.byte2uintLittle(header, 0) > 5242880L) {
                        return null;
                    }

                    return new NVTFileReaderV1(path);
                } catch (Exception e) {
                    LOG.error("{}: {}", path, Throwables.getStackTraceAsString(e));
                    // The read or the checks may fail before the stream is closed, so it is closed
                    // again here, and close errors are only logged.
                    if(is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                            LOG.error("{}: {}", path, Throwables.getStackTraceAsString(e2));
                        }
                    }

                    return null;
                }
            }
        }
    }
}
