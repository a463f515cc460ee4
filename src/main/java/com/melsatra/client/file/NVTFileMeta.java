/*
 * Holds per-file statistics for a recorded media file and accumulates them frame by frame. The
 * file's size is read from disk when the object is built. After that, next is called for each
 * frame: it adds up sizes, counts frames and tracks the smallest positive timestamp gap, which
 * frameRate turns into frames per second. duration comes from firstPTS, which only setFirstPTS
 * changes, and lastPTS, which next advances. The nested comparator orders these records by first
 * and then last timestamp.
 */
package com.melsatra.client.file;

import com.melsatra.client.packet.camera.cmd.params.channel.AbsNvCameraChannelParam;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.utils.StringUtils;

import java.io.File;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileMeta {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVTFileMeta.class.getSimpleName());

    private String  filePath;
    private NVTMediaType type;
    private long framesCount;
    private long framesSize;
    private long firstPTS;
    private long lastPTS;
    /**
     * -1 means no positive gap between frames has been seen yet; frameRate then falls back to 15.
     */
    private long diffInTwoFrames = -1;
    private int channelType;
    private String outputPath;

    public NvCameraChannelParamAudio audio;
    public NvCameraChannelParamVideo video;

    public int version;
    private long fileSize;

    public static final int CHANNEL_VIDEO = 1;
    public static final int CHANNEL_AUDIO = 2;
    public NVTFileMeta(String filePath) {
        this(filePath, 1);
    }
    /**
     * Sets the media type to UNKNOWN; the single-argument form also fixes version at 1.
     */
    public NVTFileMeta(String filePath, int version) {
        this(filePath, NVTMediaType.UNKNOWN, version);
    }
    public NVTFileMeta(String f, NVTMediaType t, int version) {
        filePath = f;
        type = t;
        this.version = version;
        framesCount = 0;
        framesSize = 0;
        firstPTS = 0;
        lastPTS = 0;
        // fileSize becomes 0 for an empty path or a missing file, and it is not refreshed later.
        if(StringUtils.isNullOrEmpty(filePath)) {
            fileSize = 0;
        } else {
            File file = new File(filePath);
            fileSize = file.exists() ? file.length() : 0;
        }
    }

    /**
     * Changes only the path; fileSize still reflects the file measured in the constructor.
     */
    public void rewriteTo(String filepath){
        filePath = filepath;
    }

    public void  setType(NVTMediaType t) {
        type = t;
    }

    public NVTMediaType getType() {
        return  type;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getVersion() {
        return version;
    }

    public void setFramesCount(long cnt) {
        framesCount = cnt;
    }

    public long getFramesCount(){
        return framesCount;
    }

    public void setFramesSize(long size) {
        framesSize = size;
    }

    public long getFramesSize() {
        return framesSize;
    }

    public void setFirstPTS(long first) {
        firstPTS = first;
    }

    public void setLastPTS(long last) {
        lastPTS = last;
    }

    public long getFirstPts() {
        return firstPTS;
    }

    public long getLastPTS() {
        return lastPTS;
    }

    public void setChannelType(int type) {
        channelType = type;
    }

    public int getChannelType() {
        return channelType;
    }

    public long duration() {
        return lastPTS - firstPTS;
    }
    public void setOutputPath(String path) { outputPath = path; }
    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Returns a fixed 64000 for video types and 32000 for audio types, otherwise 0; it does not
     * depend on the frames seen.
     */
    public int bitRate() {
        if(NVTMediaType.isVideo(type)) {
            return 64000;
        } else if(NVTMediaType.isAudio(type)) {
            return 32000;
        }
        return 0;
    }

    public int frameRate() {
        // Uses the smallest gap seen: a 33 ms gap gives 1000/33 = 30.3, truncated to 30.
        return (int)(diffInTwoFrames > 0 ? 1000.0f / diffInTwoFrames :15);
    }

    public long getPTSDiff() {
        return diffInTwoFrames;
    }

    public void next(long pts, long frameSize) {
        // The size is added even for a frame whose timestamp goes backward and which is otherwise
        // skipped.
        framesSize += frameSize;
        if(pts < lastPTS) {
            // backward timestamp
            return ;
        }
        // The first positive timestamp only seeds lastPTS and is not counted. For example, pts
        // 1000, 1040, 1033, 1080 give framesCount 2, a gap of 40 and frameRate 25.
        if(lastPTS <= 0 && pts > 0) {
            lastPTS = pts;
            return ;
        }
        long diff = pts - lastPTS;
        // A repeated timestamp (diff 0) still counts as a frame but does not change the gap.
        if(diff > 0) {
            if(diffInTwoFrames <= 0){
                diffInTwoFrames = diff;
            } else {
                diffInTwoFrames = Math.min(diffInTwoFrames, diff);
            }
        }
        ++framesCount;
        lastPTS = pts;
    }

    /**
     * Stores a clone in the video or audio field according to the runtime type; other parameter
     * types are ignored. If cloning fails, the trace is printed and the field keeps its old value.
     */
    public  void cloneChannelParam(AbsNvCameraChannelParam param){
        if(null == param) return;
        try {
            if(param instanceof NvCameraChannelParamVideo) {
                video = (NvCameraChannelParamVideo) param.clone();
            } else if (param instanceof  NvCameraChannelParamAudio) {
                audio = (NvCameraChannelParamAudio) param.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return String.format("type:%s, path:%s, cnt:%d, fps:%d(diff:%d), pts:%d~%d, dur:%d",type, filePath,
                framesCount, frameRate(), diffInTwoFrames,  firstPTS, lastPTS, duration());
    }

    public static class NVTFileMetaComparator<T extends NVTFileMeta> implements Comparator<T> {
        @Override
        public int compare(NVTFileMeta o1, NVTFileMeta o2) {
            // Null records sort after non-null ones; two nulls compare equal.
            if(null == o1 && null == o2) {
                return 0;
            } else if (null != o1 && null == o2) {
                return -1;
            } else if (null == o1 && null != o2) {
                return 1;
            }

            int result = 0;
            if (o1.firstPTS < o2.firstPTS) {
                result = -1;
            } else if(o1.firstPTS == o2.firstPTS) {
                result = 0;
            } else {
                result = 1;
            }
            // Records with the same first timestamp are ordered by their last timestamp.
            if(result == 0) {
                if(o1.lastPTS < o2.lastPTS) {
                    result = -1;
                } else if(o1.lastPTS == o2.lastPTS) {
                    result = 0;
                } else {
                    result = 1;
                }
            }
            return result;
        }
    }

}
