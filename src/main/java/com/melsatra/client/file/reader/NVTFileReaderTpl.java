/*
 * Shared reading engine for media files: a subclass parses the header, then this class walks the
 * body as 4-byte little-endian length prefixes, each followed by one frame. Every public pass
 * calls reset() and doScan under the instance lock, so meta, the rewrite target and pacing state
 * are fresh for each pass; scan() does this on a new thread and the other passes block. Frames are
 * rebased to tsFileStarted. Frames before tsPlayingPTS are dropped except the latest keyframe
 * group. Delivered frames may be paced to wall-clock time, copied to a sibling .rewrite file, and
 * handed to the callback. A successful rewrite deletes the source and renames the copy to the
 * source's name, with its timestamp replaced by the first written PTS when frames were written.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NetviewType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVTFileReaderTpl implements NVTFileReader {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileReaderTpl.class.getSimpleName());
    public static final int V1 = 1;
    public static final int V2 = 2;
    public static final int FIXED_FRAME_HEADER_SIZE = 4;
    /**
     * Upper limit on one frame body; a larger length prefix ends the scan instead of allocating a
     * buffer that size.
     */
    public static final long FRAME_SIZE_OOM = 5 * 1024 * 1024L;

    private String path;
    private int version;
    private NVTFileMeta meta;
    /**
     * Describes the .rewrite copy. Only rewrite() returns it, and its first PTS goes into the
     * renamed file's name.
     */
    private NVTFileMeta rewriteMeta;
    private FileOutputStream rewriteStream;
    /**
     * Set when the rewrite file cannot be opened or a write fails. It blocks the final
     * delete-and-rename, so the source file is kept.
     */
    private boolean rewriteFailed;
    /**
     * Thread started by scan(). A new scan() or cancel() interrupts it, and scanBody checks the
     * interrupt flag after each read.
     */
    private Thread asyncThread;

    /**
     * Pacing anchors for onFrameAvailable: the PTS and wall-clock time of the previous paced
     * frame, where 0 means pacing has not started.
     */
    private long lastFramePts = 0;
    private long lastFrameTs = 0;

    public NVTFileReaderTpl(String path, int version) {
        this.path = path;
        this.version = version;
        reset();
    }

    /**
     * Runs at the start of every pass. Opening the output stream creates or truncates path +
     * ".rewrite" even when the pass does not rewrite. That file is deleted again at the end, in
     * doScan's finally if the header fails, otherwise in scanBody's finally.
     */
    private void reset() {
        meta = new NVTFileMeta(path, version);
        String tmp = String.format("%s.rewrite", this.path);
        rewriteMeta = new NVTFileMeta(tmp, version);
        lastFramePts = 0;
        lastFrameTs = 0;
        rewriteFailed = false;
        // The previous pass's stream is closed before a new one replaces it.
        closeRewriteStream();
        try {
            rewriteStream = new FileOutputStream(rewriteMeta.getFilePath());
        } catch (FileNotFoundException e) {
            rewriteStream = null;
            rewriteFailed = true;
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    private void closeRewriteStream() {
        if (rewriteStream != null) {
            try {
                rewriteStream.close();
            } catch (IOException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public void scan(final NVTChannelParamParser parser, final NVTFileReaderHandler callback, long tsFileStarted, long tsPlayingPTS,
                                  long tsExpirePTS, boolean syncTime) {
        // The interrupt only asks the old thread to stop. The new thread then waits on the
        // instance lock until the old one leaves doScan.
        if (asyncThread != null && !asyncThread.isInterrupted()) {
            asyncThread.interrupt();
        }
        asyncThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the reader instance makes this thread take turns with the
                // synchronized blocking passes, which share meta, rewriteMeta and rewriteStream.
                synchronized (NVTFileReaderTpl.this) {
                    reset();
                    doScan(parser, callback, tsFileStarted, tsPlayingPTS, tsExpirePTS, syncTime, false);
                }
            }
        });
        asyncThread.start();
    }

    @Override
    public synchronized NVTFileMeta blockedScan(NVTChannelParamParser parser, NVTFileReaderHandler callback, long tsFileStarted, long tsPlayingPTS,
                                   long tsExpirePTS, boolean syncTime) {
        reset();
        return doScan(parser, callback, tsFileStarted, tsPlayingPTS, tsExpirePTS, syncTime, false);
    }

    @Override
    public synchronized NVTFileMeta scanMeta(NVTChannelParamParser parser, long tsFileStarted, long tsPlayingPTS) {
        reset();
        // With no callback, no pacing and no rewrite, this pass only fills meta, and
        // Long.MAX_VALUE turns off the expiry cut.
        return doScan(parser, null, tsFileStarted, tsPlayingPTS, Long.MAX_VALUE, false, false);
    }

    @Override
    public synchronized NVTFileMeta rewrite(NVTChannelParamParser parser, long tsFileStarted, long tsPlayingPTS, long tsExpirePTS) {
        reset();
        // A rewrite pass returns rewriteMeta, which describes the frames written to the new file
        // rather than the frames read.
        return doScan(parser, null, tsFileStarted, tsPlayingPTS, tsExpirePTS, false, true);
    }

    private synchronized NVTFileMeta doScan(NVTChannelParamParser parser, NVTFileReaderHandler callback, long tsFileStarted, long tsPlayingPTS,
                                            long tsExpirePTS, boolean syncTime, boolean rewrite) {
        LOG.info("doScan file: {}, callback: {}, tsFS: {}, tsDesired: {}, syncTime: {}, rewrite: {}", meta.getFilePath(), (callback ==null?"N":"Y"), tsFileStarted, tsPlayingPTS, syncTime, rewrite);
        // A negative start time is replaced by a timestamp taken from the file path. A negative
        // playing position falls back to that start, so the first frame, rebased to tsFileStarted,
        // already reaches it.
        if (tsFileStarted < 0) {
            LOG.info("invalid tsFileStarted:{}", tsFileStarted);
            tsFileStarted = S3ObjectSummaryComparator.getTimestamp(meta.getFilePath());
        }
        if (tsPlayingPTS < 0) {
            LOG.info("invalid tsDesiredStarted{}", tsPlayingPTS);
            tsPlayingPTS = tsFileStarted;
        }

        InputStream is = null;
        boolean bodyScanned = false;
        try {
            is = new FileInputStream(meta.getFilePath());
            // parse header
            this.scanHeader(meta, is, parser, callback);
            // Set once the header has parsed. From then on scanBody's finally is responsible for
            // closing, deleting or renaming the rewrite file.
            bodyScanned = true;
            // parse body
            scanBody(meta, is, parser, callback, tsFileStarted, tsPlayingPTS, tsExpirePTS, syncTime, rewrite);

        } catch (Exception e) {
            LOG.error("{}: {}", meta.getFilePath(), Throwables.getStackTraceAsString(e));
        } finally {
           if (!bodyScanned) {
               closeRewriteStream();
               FileUtils.safeDelete(rewriteMeta.getFilePath());
           }
           if (is != null) {
               try {
                   is.close();
               } catch (IOException e) {
                   LOG.error(Throwables.getStackTraceAsString(e));
               }
           }
        }
        return rewrite? rewriteMeta : meta;
    }

    /**
     * A two-state loop whose state is buff itself: after a prefix, buff is resized to the frame
     * length, and after each frame it goes back to four bytes for the next prefix.
     */
    private void scanBody(NVTFileMeta meta, InputStream is, NVTChannelParamParser parser, NVTFileReaderHandler callback, long tsFileStarted, long tsPlayingPTS, long tsExpirePTS, boolean syncTime, boolean rewrite) {
        byte[] buff = new byte[FIXED_FRAME_HEADER_SIZE];

        int offset = 0;
        // true until the first frame at or after tsPlayingPTS is reached
        boolean _circleFlag = true;
        // Raw PTS of the first frame. Every PTS is shifted so that this frame lands on
        // tsFileStarted; for example, raw 9000 and 9040 with tsFileStarted 1000 become 1000 and
        // 1040.
        long _firstPTS = -1;
        boolean _checkChannelParam = true;
        // Becomes true after a keyframe is seen or queued frames are flushed. Until then non-key
        // video frames are dropped, so video delivery starts on a keyframe.
        boolean _fristKeyFrame = false;

        // Holds the latest keyframe before tsPlayingPTS and the video frames after it, so a seek
        // can start decoding from that keyframe.
        List<NvCameraMediaFrame> delayVideoFrame = new ArrayList<>();

        try {
            while (true) {
                try {
                    // A short read is treated as a truncated file and ends the scan. The interrupt
                    // check here is how cancel() stops the loop.
                    int len = is.read(buff);
                    if (len == -1 || Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    if (len != buff.length) {
                        LOG.error("read buff failed({}), expect:{}, got:{}, {}", meta.getVersion(), buff.length, len, meta.getFilePath());
                        break;
                    }
                    offset += len;
                    if (buff.length == FIXED_FRAME_HEADER_SIZE) {
                        // frame header
                        long size = NetviewType.byte2uintLittle(buff, 0);
                        if (size < 0) {
                            break;
                        }
                        // A zero prefix is logged and skipped; buff stays four bytes, so the next
                        // read is another prefix.
                        if (size == 0) {
                            LOG.debug("skip empty frame({}): offset: {}, {}", meta.getVersion(), offset, meta.getFilePath());
                        } else if (size < FRAME_SIZE_OOM) {
                            // size is below FRAME_SIZE_OOM here, so it fits in an int.
                            buff = new byte[(int) size];
                            continue;
                        } else {
                            LOG.error("NVTFileReader({}): got frame size out of memory: offset: {}, {}!", meta.getVersion(), offset,
                                    meta.getFilePath());
                            break;
                        }
                    } else {
                        // frame body
                        NvCameraMediaFrame mediaFrame = new NvCameraMediaFrame(buff);
                        mediaFrame.decode();

                        NVTMediaType mediaType = mediaFrame.getMediaType();
                        if(_firstPTS == -1) {
                            _firstPTS = mediaFrame.getPTS();
                        }
                        long pts = mediaFrame.getPTS() - _firstPTS + tsFileStarted;
                        mediaFrame.updatePTS(pts);

                        // avoid video/audio mix
                        if (mediaType != null && (NVTMediaType.isAudio(mediaType) || NVTMediaType.isVideo(mediaType))) {
                            // The first audio or video frame fixes the file type, sets firstPTS to
                            // tsFileStarted and fires onNVTFileReaderStart.
                            if (meta.getType() == NVTMediaType.UNKNOWN) {
                                meta.setType(mediaType);
                                meta.setFirstPTS(tsFileStarted);
                                if (callback != null) {
                                    callback.onNVTFileReaderStart(meta);
                                }
                            } else if (meta.getType() != mediaType) {
                                if (mediaType == NVTMediaType.UNKNOWN) {
                                    LOG.warn("skip unknow type frame({}): offset: {}, {}", meta.getVersion(), offset, meta.getFilePath());
                                    buff = new byte[FIXED_FRAME_HEADER_SIZE];
                                    continue;
                                }
                                // A later frame of a different known type marks the file as mixed
                                // and ends the scan.
                                LOG.warn("(v{}) mixed file: offset:{}, {}", meta.getVersion(), offset, meta.getFilePath());
                                meta.setType(NVTMediaType.NVT3_AV_MIX);
                                break;
                            } else {
                                meta.next(mediaFrame.getPTS(), buff.length);
                            }
                        } else {
                            // Frames whose type is null, or neither audio nor video, are dropped
                            // before any seek or delivery logic.
                            LOG.warn("(v{}) skip {} frame: offset:{}, {}", meta.getVersion(), mediaType, offset, meta.getFilePath());
                            buff = new byte[FIXED_FRAME_HEADER_SIZE];
                            continue;
                        }

                        // Seek phase, which lasts until the first frame whose rebased PTS reaches
                        // tsPlayingPTS. Example: a keyframe at 1000 and P-frames at 1040 and 1080
                        // with tsPlayingPTS 1100 are queued; when a frame at 1120 arrives, the
                        // three are delivered first, then that frame.
                        if (_circleFlag) {
                            if(pts < tsPlayingPTS) {
                                //support video seek
                                if(mediaFrame.getFrameType() == NvCameraMediaFrame.NVMediaFrameType.VIDEO) {
                                    if (mediaFrame.isKeyFrame()) {
                                        // A new keyframe discards the older group. Video before
                                        // the first keyframe is never queued, and audio before
                                        // tsPlayingPTS is dropped.
                                        delayVideoFrame.clear();
                                        delayVideoFrame.add(mediaFrame);
                                    } else if( delayVideoFrame.size() > 0){
                                        delayVideoFrame.add(mediaFrame);
                                    }
                                }

                                buff = new byte[FIXED_FRAME_HEADER_SIZE];
                                continue;
                            }else if (delayVideoFrame.size() > 0) {
                                for (NvCameraMediaFrame delayFrame : delayVideoFrame) {
                                    onFrameAvailable(delayFrame, syncTime, rewrite, callback);
                                }
                                _fristKeyFrame = true;
                            }
                            _circleFlag = false;
                        }

                        // Parameters are looked up only on audio frames or video keyframes, and
                        // only while _checkChannelParam is true. With the default
                        // isChennalParamFromFile() of false, the check switches off at the first
                        // such frame.
                        if (parser != null && _checkChannelParam
                                && (mediaFrame.isAudioFrame() || (mediaFrame.isVideoFrame() && mediaFrame.isKeyFrame()))) {
                            if (isChennalParamFromFile()) {
                                // The lookup repeats on later eligible frames until one parse
                                // succeeds.
                                _checkChannelParam = !parseChannelParamFromFile(meta, mediaFrame, parser);
                            } else {
                                _checkChannelParam = false;
                            }
                        }

                        if (mediaFrame.isKeyFrame()) {
                            _fristKeyFrame = true;
                        }
                        // Non-video frames pass whatever the keyframe state. Frames past
                        // tsExpirePTS are read but not delivered, so the loop still runs to the
                        // end of the file.
                        if (_fristKeyFrame || mediaFrame.getFrameType() != NvCameraMediaFrame.NVMediaFrameType.VIDEO) {
                            if (mediaFrame.getPTS() <= tsExpirePTS) {
                                onFrameAvailable(mediaFrame, syncTime, rewrite, callback);
                            }
                        }
                        buff = new byte[FIXED_FRAME_HEADER_SIZE];
                    }
                } catch (Exception e) {
                    LOG.error("{}, {}", meta.getFilePath(), Throwables.getStackTraceAsString(e));
                    break;
                }
            }
        } finally {
            // Runs however the loop ends: end of file, interrupt, truncation, mixed type or an
            // error. The handler always receives EOF with noneCompleted set to false.
            if (callback != null) {
                callback.onNVTFileReaderEOF(meta, false);
            }
            if (rewriteStream != null) {
                try {
                    rewriteStream.close();
                } catch (IOException e) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                }
            }
            // The source is replaced only on a rewrite pass where opening the file and every write
            // succeeded.
            if (rewrite && !rewriteFailed) {
                String srcFile = rewriteMeta.getFilePath();
                long tsStart = S3ObjectSummaryComparator.getTimestamp(srcFile);
                String dstFile = srcFile;
                if (rewriteMeta.getFramesCount() > 0) {
                    // String.replace swaps every occurrence of the path's timestamp text for the
                    // first written PTS. With no frames written, the name keeps its timestamp.
                    dstFile = srcFile.replace(Long.toString(tsStart), Long.toString(rewriteMeta.getFirstPts()));
                }
                // Cutting at the last '.' removes the .rewrite suffix and gives back the source's
                // name.
                dstFile = dstFile.substring(0, dstFile.lastIndexOf('.'));
                LOG.info("delete source file {}", meta.getFilePath());
                // The source is deleted before the rename, so the destination name is free when it
                // equals the source name.
                FileUtils.safeDelete(meta.getFilePath());
                LOG.info("move rewrite file from {} to {}", srcFile, dstFile);

                rewriteMeta.rewriteTo(dstFile);
                FileUtils.rename(srcFile, dstFile);
            } else {
                FileUtils.safeDelete(rewriteMeta.getFilePath());
            }
        }
    }

    /**
     * Subclass hook that reads the header from the same stream and leaves it at the first length
     * prefix. Its boolean result is not checked, and an exception skips the body and deletes the
     * rewrite file.
     */
    protected abstract boolean scanHeader(NVTFileMeta meta, InputStream is, NVTChannelParamParser parser, NVTFileReaderHandler callback) throws IOException;

    private void onFrameAvailable(NvCameraMediaFrame frame, boolean syncTime, boolean rewrite, NVTFileReaderHandler callback) {
        // Paces delivery so PTS gaps match wall-clock time. For example, if the next PTS is 40 ms
        // later and 10 ms have already passed, the thread sleeps 30 ms. lastFramePts of 0 means
        // pacing has not started; reset() clears these fields for each scan.
        if (syncTime) {
            long pts = frame.getPTS();
            if (lastFramePts == 0) {
                lastFramePts = pts;
                lastFrameTs = System.currentTimeMillis();
            } else {
                // A PTS that does not increase is logged and delivered without sleeping, and the
                // anchors still move to it.
                if(pts > lastFramePts ) {
                    long now = System.currentTimeMillis();
                    long interval = (pts - lastFramePts) - (now - lastFrameTs);
                    if (interval > 0) {
                        try {
                            Thread.sleep(interval);
                        } catch (InterruptedException e) {
                            LOG.info("scan interrupted");
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                } else {
                    LOG.warn("error pts, cur: {}, last: {}", pts, lastFramePts);
                }
                lastFramePts = pts;
                lastFrameTs = System.currentTimeMillis();
            }
        }
        if (rewrite) {
            // The first written frame fixes the rewrite file's type and first PTS, which later
            // names the renamed file.
            if (rewriteMeta.getType() == NVTMediaType.UNKNOWN) {
                rewriteMeta.setFirstPTS(frame.getPTS());
                rewriteMeta.setType(meta.getType());
            }
            try {
                if (rewriteStream != null) {
                    // Each frame is written as a length from NetviewType.int2byte followed by the
                    // raw bytes, the same prefix-and-body layout scanBody reads.
                    byte[] size = NetviewType.int2byte(frame.getRawdata().length);
                    rewriteStream.write(size);
                    rewriteStream.write(frame.getRawdata());
                    rewriteStream.flush();
                }
                if(rewriteMeta != null) {
                    rewriteMeta.next(frame.getPTS(), frame.getRawdata().length);
                }
            } catch (IOException e) {
                // Marks the rewrite as failed, so scanBody's finally deletes the .rewrite file and
                // keeps the source. The frame is still passed to the callback.
                rewriteFailed = true;
                LOG.warn("path:{}, err:{}", meta.getFilePath(), Throwables.getStackTraceAsString(e));
            }
        }
        if (callback != null) {
            callback.onNVTFileReaderFrameRead(meta, frame);
        }
    }

    @Override
    public void cancel() {
        // Affects only the thread started by scan(); blocking passes run on the caller's thread
        // and are not interrupted here.
        if (asyncThread != null && !asyncThread.isInterrupted()) {
            asyncThread.interrupt();
        }
    }

    /**
     * Returns true only when the parser returns non-null parameters for a video keyframe or an
     * audio frame, and stores them in fileMeta.video or fileMeta.audio. The cast follows the frame
     * kind, so the parser must return the matching subtype.
     */
    protected boolean parseChannelParamFromFile(NVTFileMeta fileMeta, NvCameraMediaFrame frame, NVTChannelParamParser parser) {
        if (frame == null) {
            LOG.warn("frame null!");
            return false;
        }
        if (fileMeta == null) {
            LOG.warn("meta null!");
            return false;
        }

        if (parser == null) {
            LOG.debug("without parser...");
            return false;
        }

        boolean rv = false;
        if (frame.isVideoFrame()) {
            if (!frame.isKeyFrame()) {
                return rv;
            }
            fileMeta.video = (NvCameraChannelParamVideo) parser.parseFrame(fileMeta, frame);
            rv = (null != fileMeta.video);
        } else if (frame.isAudioFrame()) {
            fileMeta.audio = (NvCameraChannelParamAudio) parser.parseFrame(fileMeta, frame);
            rv = (null != fileMeta.audio);
        }
        return rv;
    }

    /**
     * Returns false by default, so the base scan never calls the parser. A subclass returns true
     * to read parameters from frames.
     */
    protected boolean isChennalParamFromFile() {
        return false;
    }

}
