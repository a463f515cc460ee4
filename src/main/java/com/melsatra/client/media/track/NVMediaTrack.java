/*
 * Holds the slices of one media track for a conversion into finalOutput and owns a scratch
 * directory created beside that file. pick adds slices to one shared list and re-sorts it;
 * decodeSlices asks the subclass for a task that walks that same list by index, then calls the
 * afterDecoded hook; clean removes the scratch directory.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A list of slices of one media type, decoded into a private cache directory next to the final
 * output file.
 */
public abstract class NVMediaTrack<T extends NVTFileMeta> {
    /**
     * Named by the simple class name; NVMediaTrackSimpleTask logs slice failures through this same
     * logger.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(NVMediaTrack.class.getSimpleName());

    private final String finalOutput;
    private final String tag;
    private final NVTMediaType type;
    private final File cacheDir;
    private final List<T> slices = new ArrayList<>();

    protected NVMediaTrack(String finalOutput, String tag, NVTMediaType type) throws NVMediaConverterException {
        this.finalOutput = finalOutput;
        this.tag = tag;
        this.type = type;
        File parent = new File(finalOutput).getAbsoluteFile().getParentFile();
        // Hidden directory named from the tag and System.nanoTime, so tracks with the same tag
        // beside the same output normally get distinct directories.
        this.cacheDir = new File(parent, "." + tag + "-" + System.nanoTime());
        // An existing directory is accepted; only a failed mkdirs aborts construction.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new NVMediaConverterException("cannot create cache dir " + cacheDir);
        }
    }

    public String getTag() {
        return tag;
    }

    public String getFinalOutput() {
        return finalOutput;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public NVTMediaType getType() {
        return type;
    }

    public List<T> metaData() {
        // Returns the live list, not a copy: the decode task reads it by index, and changes made
        // through it bypass the sorting in pick.
        return slices;
    }

    public boolean isEmpty() {
        return slices.isEmpty();
    }

    /** Adds the slices (null ones skipped) and keeps the list in start-time order. */
    public void pick(List<T> list) {
        if (list == null) return;
        for (T t : list) {
            if (t != null) slices.add(t);
        }
        // Sorting after every call keeps the order across several pick calls; duplicates are kept.
        Collections.sort(slices, new NVTFileMeta.NVTFileMetaComparator<T>());
    }

    public void decodeSlices() {
        generateSliceDecodeTask(type).execute();
        afterDecoded();
    }

    /** Removes the cache directory with everything decoded into it. */
    public void clean() {
        FileUtils.deleteFolder(cacheDir.getAbsolutePath(), true);
    }

    protected abstract NVMediaTrackSimpleTask<T> generateSliceDecodeTask(NVTMediaType type);

    protected void afterDecoded() {
    }
}
