/*
 * Reads the header of a version 2 file: it checks the four-byte magic, reads a little-endian
 * unsigned length, reads exactly that many bytes and, when there are any, parses them as JSON into
 * the meta's video and audio channel parameters. A wrong magic, a truncated header or a length
 * above 64 KiB throws IOException. A body that is not valid JSON is only logged, and scanHeader
 * still returns true.
 */
package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.utils.NetviewType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Version 2 ("NVT3") files start with a header: the magic word "NVT3", a little-endian header
 * length, then that many bytes of UTF-8 JSON that may hold the channel parameters as
 * {"video":[...], "audio":[...]} in the arrays the camera protocol uses.
 */
public class NVTFileReaderV2 extends NVTFileReaderTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileReaderV2.class.getSimpleName());
    private static final int MAX_HEADER = 64 * 1024;

    public NVTFileReaderV2(String path) {
        super(path, V2);
    }

    @Override
    protected boolean scanHeader(NVTFileMeta meta, InputStream is, NVTChannelParamParser parser, NVTFileReaderHandler callback) throws IOException {
        byte[] word = new byte[4];
        // A short read of the magic is treated like a wrong magic.
        if (is.read(word) != 4 || !com.melsatra.client.file.NVTFileScanner.isNVT3V2(word, 0)) {
            throw new IOException("not an NVT3 file: " + meta.getFilePath());
        }
        if (is.read(word) != 4) {
            throw new IOException("truncated header: " + meta.getFilePath());
        }
        long length = NetviewType.byte2uintLittle(word, 0);
        // Caps the allocation and keeps the int cast below in range, since the unsigned value can
        // reach 2^32 - 1.
        if (length > MAX_HEADER) {
            throw new IOException("header too large: " + length);
        }
        byte[] header = new byte[(int) length];
        int read = 0;
        // InputStream.read may return fewer bytes than asked, so it loops until the header is full
        // or the stream ends.
        while (read < header.length) {
            int n = is.read(header, read, header.length - read);
            if (n < 0) throw new IOException("truncated header: " + meta.getFilePath());
            read += n;
        }
        // A zero-length header carries no channel parameters.
        if (header.length == 0) return true;
        try {
            JSONObject json = new JSONObject(new String(header, Charset.forName("UTF-8")));
            JSONArray video = json.optJSONArray("video");
            JSONArray audio = json.optJSONArray("audio");
            // When an array is absent, the matching field of the meta is left as it was.
            if (video != null) meta.video = (NvCameraChannelParamVideo) new NvCameraChannelParamVideo().readFromJSON(video);
            if (audio != null) meta.audio = (NvCameraChannelParamAudio) new NvCameraChannelParamAudio().readFromJSON(audio);
        } catch (JSONException e) {
            LOG.warn("{}: unreadable header: {}", meta.getFilePath(), e.getMessage());
        }
        return true;
    }
}
