/*
 * Reads the metadata of each given nvt3 file and sorts it into a video or an audio slice list,
 * then orders each list with NVTFileMetaComparator. split clears both lists first, so they reflect
 * only the latest call. video() and audio() return the live internal lists, not copies.
 */
package com.melsatra.client.media.mux;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.media.track.NVAudioSlice;
import com.melsatra.client.media.track.NVVideoSlice;
import com.melsatra.client.service.cloudstorage.s3filters.S3ObjectSummaryComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scans a set of nvt3 files and sorts them into video and audio slices by their content, each
 * list ordered by start time.
 */
public class NVTFileSplitter {
    private final List<NVVideoSlice> video = new ArrayList<>();
    private final List<NVAudioSlice> audio = new ArrayList<>();

    public void split(List<String> files) {
        clear();
        if (files == null) return;
        for (String path : files) {
            NVTFileReader reader = NVTFileReaderFactory.getReader(path);
            if (reader == null) continue;
            // The timestamp is parsed from the path and passed as both scan bounds.
            long ts = S3ObjectSummaryComparator.getTimestamp(path);
            NVTFileMeta meta = reader.scanMeta(null, ts, ts);
            // Files with no reader, no metadata or no frames are skipped, as are files of any type
            // that is neither video nor audio.
            if (meta == null || meta.getFramesCount() <= 0) continue;
            if (NVTMediaType.isVideo(meta.getType())) {
                video.add(NVVideoSlice.from(meta));
            } else if (NVTMediaType.isAudio(meta.getType())) {
                audio.add(NVAudioSlice.from(meta));
            }
        }
        Collections.sort(video, new NVTFileMeta.NVTFileMetaComparator<NVVideoSlice>());
        Collections.sort(audio, new NVTFileMeta.NVTFileMetaComparator<NVAudioSlice>());
    }

    public List<NVVideoSlice> video() {
        return video;
    }

    public List<NVAudioSlice> audio() {
        return audio;
    }

    public void clear() {
        video.clear();
        audio.clear();
    }
}
