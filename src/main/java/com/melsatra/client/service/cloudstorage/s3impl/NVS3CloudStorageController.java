/*
 * Runs each request on one worker thread. download cancels any earlier request and submits
 * doRequest. doRequest reports start, creates an S3 client, lists and sorts the matching clips,
 * downloads each with progress, plays them for CONTINUAL_PLAYBACK, then reports done or the first
 * error. The caller and worker threads share the cancelled flag, which the worker checks between
 * steps, and playingReader, which cancel stops mid-scan. release shuts the executor down and drops
 * the callbacks, after which download only logs.
 */
package com.melsatra.client.service.cloudstorage.s3impl;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileReaderHandler;
import com.melsatra.client.media.NVNaluParser;
import com.melsatra.client.packet.camera.cmd.params.channel.AbsNvCameraChannelParam;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.INvCameraServiceCallback;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.camera.event.NvCameraServiceChannelEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceEvent;
import com.melsatra.client.service.cloudstorage.ENvCloudStorageError;
import com.melsatra.client.service.cloudstorage.ENvCloudStorageTask;
import com.melsatra.client.service.cloudstorage.INvCloudStorageControlCallback;
import com.melsatra.client.service.cloudstorage.INvCloudStorageController;
import com.melsatra.client.service.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cloud storage on S3. A device's clips are the ".nvt3" objects under "&lt;serial number&gt;/" in
 * its doorbell bucket (or its motion bucket when it has none), each named after the time its
 * recording starts. A request lists the clips of the time range, downloads them into the local
 * folder and, for CONTINUAL_PLAYBACK, plays their frames through the camera service callback.
 */
public class NVS3CloudStorageController implements INvCloudStorageController {
    private static final Logger LOG = LoggerFactory.getLogger(NVS3CloudStorageController.class.getSimpleName());
    /**
     * A clip starting this long before the range can still hold frames of the range.
     */
    private static final long MAX_CLIP_SPAN_MS = 60 * 1000L;
    /**
     * Keys without this ending are ignored when listing.
     */
    private static final String CLIP_SUFFIX = ".nvt3";

    private final ENvCloudStorageTask task;
    private final NVLocalDeviceNode node;
    private final File storageDir;
    /**
     * A single thread, so requests never overlap: a new task waits until the interrupted old one
     * returns.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile INvCloudStorageControlCallback controlCallback;
    private volatile INvCameraServiceCallback serviceCallback;
    /**
     * Written by cancel on the caller's thread and polled by the worker; volatile so the worker
     * sees the change without locking.
     */
    private volatile boolean cancelled;
    /**
     * The reader currently scanning, kept so cancel can stop the blocking scan from outside the
     * worker thread.
     */
    private volatile NVTFileReader playingReader;
    /**
     * Only read and written inside synchronized methods, which guard it with the object lock.
     */
    private Future<?> running;

    public NVS3CloudStorageController(ENvCloudStorageTask task, NVLocalDeviceNode node, File storageDir) {
        this.task = task;
        this.node = node;
        this.storageDir = storageDir;
    }

    @Override
    public void setCallback(INvCloudStorageControlCallback controlCallback, INvCameraServiceCallback serviceCallback) {
        this.controlCallback = controlCallback;
        this.serviceCallback = serviceCallback;
    }

    @Override
    public boolean isSupported() {
        // Only continual playback depends on the device's capability; file download counts as
        // supported for any device.
        return task != ENvCloudStorageTask.CONTINUAL_PLAYBACK || node.support7x24HPlayback();
    }

    @Override
    public synchronized void download(final long startTime, final long endTime) {
        // Any earlier request is stopped before the flag is cleared for this one.
        cancel();
        cancelled = false;
        // A shut-down executor rejects new tasks, so this check returns first instead of letting
        // submit throw.
        if (executor.isShutdown()) {
            LOG.warn("download after release!");
            return;
        }
        running = executor.submit(new Runnable() {
            @Override
            public void run() {
                doRequest(startTime, endTime);
            }
        });
    }

    @Override
    public synchronized void cancel() {
        cancelled = true;
        final NVTFileReader reader = playingReader;
        if (reader != null) {
            reader.cancel();
        }
        if (running != null) {
            // Interrupts the worker if it is running; a task not yet started will never run.
            running.cancel(true);
            running = null;
        }
    }

    @Override
    public synchronized void release() {
        cancel();
        // Interrupts the worker, and later download calls return at the shutdown check.
        executor.shutdownNow();
        // The notify methods copy these fields and skip null, so a worker still finishing reports
        // nothing after release.
        controlCallback = null;
        serviceCallback = null;
    }

    private void doRequest(long startTime, long endTime) {
        LOG.info("{}: {} {}~{}", node.getSerialNumber(), task, startTime, endTime);
        // Sent before any validation, so an invalid range still reports start before its error.
        notifyStart();
        // Equal times count as invalid; for example, 1000~1000 fails here.
        if (endTime <= startTime) {
            notifyError(ENvCloudStorageError.INVALID_TIME_RANGE);
            return;
        }
        final String bucket = getBucket();
        final AmazonS3Client client;
        try {
            // A missing bucket gives a null client, reported below as unavailable without
            // contacting S3.
            client = StringUtils.isNullOrEmpty(bucket) ? null : AmazonUtils.createAmazonS3Client(node);
        } catch (Exception e) {
            LOG.error("s3 client: {}", Throwables.getStackTraceAsString(e));
            notifyError(ENvCloudStorageError.S3_CLIENT_UNAVAILABLE);
            return;
        }
        if (client == null) {
            notifyError(ENvCloudStorageError.S3_CLIENT_UNAVAILABLE);
            return;
        }

        final List<S3ObjectSummary> clips;
        try {
            clips = listClips(client, bucket, startTime, endTime);
        } catch (Exception e) {
            LOG.error("s3 list: {}", Throwables.getStackTraceAsString(e));
            notifyError(ENvCloudStorageError.S3_LIST_FAILED);
            return;
        }
        if (clips.isEmpty()) {
            notifyError(ENvCloudStorageError.S3_PLAYBACK_FILE_NOT_FOUND);
            return;
        }

        final List<String> files = new ArrayList<>();
        for (int i = 0; i < clips.size(); i++) {
            // Checked before each clip, so a cancel takes effect at the next clip boundary at the
            // latest.
            if (cancelled) return;
            final S3ObjectSummary clip = clips.get(i);
            final String key = clip.getKey();
            // Named after the last key segment. For example, key SN1/1545000000000_V.nvt3 becomes
            // 1545000000000_V.nvt3 in the device's folder.
            final File target = new File(storageDir, key.substring(key.lastIndexOf('/') + 1));
            try {
                // The download is skipped when a file of that name and the object's size already
                // exists, so a repeated request reuses earlier downloads.
                if (!target.isFile() || target.length() != clip.getSize()) {
                    client.getObject(new GetObjectRequest(bucket, key), target);
                }
                files.add(target.getAbsolutePath());
            } catch (Exception e) {
                LOG.error("s3 get {}: {}", key, Throwables.getStackTraceAsString(e));
                // The first failed clip ends the request. Clips already downloaded stay on disk
                // but are not reported as done.
                notifyError(ENvCloudStorageError.S3_DOWNLOAD_FAILED);
                return;
            }
            // An integer percentage after each clip; with 3 clips it reports 33, 66, 100.
            notifyProgress((i + 1) * 100 / clips.size());
        }
        // A cancel during the last download stops here, without playing or reporting done.
        if (cancelled) return;

        if (task == ENvCloudStorageTask.CONTINUAL_PLAYBACK) {
            // play blocks until every clip is scanned or a cancel occurs, so done is reported only
            // after playback ends.
            play(files, startTime, endTime);
        }
        final INvCloudStorageControlCallback cb = controlCallback;
        // Re-checked because playback can end through a cancel.
        if (cb != null && !cancelled) {
            cb.onCloudStorageRequestDone(files);
        }
    }

    private List<S3ObjectSummary> listClips(AmazonS3Client client, String bucket, long startTime, long endTime) {
        final List<S3ObjectSummary> clips = new ArrayList<>();
        // Only keys under the serial number's prefix are listed.
        ListObjectsRequest request = new ListObjectsRequest().withBucketName(bucket).withPrefix(node.getSerialNumber() + "/");
        ObjectListing listing = client.listObjects(request);
        while (true) {
            for (S3ObjectSummary summary : listing.getObjectSummaries()) {
                final String key = summary.getKey();
                if (key == null || !key.endsWith(CLIP_SUFFIX)) continue;
                final long ts = S3ObjectSummaryComparator.getTimestamp(key);
                // Keeps start times from one minute before the range up to its end. For a range
                // starting at 1545000060000, a clip named 1545000000000 is kept. A name without a
                // 10-digit run reads as 0 and is dropped for any range starting after 60000.
                if (ts >= startTime - MAX_CLIP_SPAN_MS && ts <= endTime) {
                    clips.add(summary);
                }
            }
            // Listings come in pages; they are followed until the last page or a cancel.
            if (!listing.isTruncated() || cancelled) break;
            listing = client.listNextBatchOfObjects(listing);
        }
        // Sorted by start time, so downloads, the done list and playback all go oldest first.
        Collections.sort(clips, new S3ObjectSummaryComparator());
        return clips;
    }

    private void play(List<String> files, long startTime, long endTime) {
        final INvCameraServiceCallback cb = serviceCallback;
        if (cb == null) {
            LOG.warn("play without service callback!");
            return;
        }
        // Sent once per playback, before any channel event or frame.
        cb.onCameraServiceEvent(new NvCameraServiceEvent(null, ENvCameraServiceEventType.CAMERA_LOGIN_SUCCESS)
                .withConnectionType(ENvCameraConnectionType.AWS_S3)
                .withTaskType(ENvCameraTaskType.REPLAY)
                .withMediaType(ENvConnectionMediaType.AUDIO_VIDEO));
        // The picture size of a clip comes from the SPS of its key frames, the play time (seconds)
        // from the key frame's PTS, which the reader rebases onto the clip's start time.
        final NVTFileReader.NVTChannelParamParser parser = new NVTFileReader.NVTChannelParamParser() {
            @Override
            public AbsNvCameraChannelParam parseFrame(NVTFileMeta meta, NvCameraMediaFrame frame) {
                // Audio frames, and video frames whose data yields no size, give null.
                final int[] size = frame.isVideoFrame() ? NVNaluParser.getDimension(frame.getMediaData()) : null;
                if (size == null) return null;
                final NvCameraChannelParamVideo video = new NvCameraChannelParamVideo();
                video.width = size[0];
                video.height = size[1];
                video.playTime = (int) (frame.getPTS() / 1000);
                return video;
            }
        };
        final NVTFileReaderHandler handler = new NVTFileReaderHandler() {
            // The last param announced. It is compared by reference, so a new meta object is
            // announced even when its values are equal.
            private NvCameraChannelParamVideo announced;

            @Override
            public void onNVTFileReaderFrameRead(NVTFileMeta fileMeta, NvCameraMediaFrame frame) {
                final INvCameraServiceCallback c = serviceCallback;
                if (c != null && !cancelled) {
                    // the player starts on the channel the clip's video has, as on a camera's channel answer
                    if (fileMeta.video != null && fileMeta.video != announced) {
                        announced = fileMeta.video;
                        c.onCameraServiceEvent(newVideoChannelEvent(announced));
                    }
                    // Each frame is sent after any channel event its clip needs, so the channel
                    // always reaches the callback before that clip's frames.
                    c.onCameraServiceData(frame);
                }
            }

            @Override
            public void onNVTFileReaderStart(NVTFileMeta fileMeta) {
            }

            @Override
            public void onNVTFileReaderEOF(NVTFileMeta fileMeta, boolean noneCompleted) {
            }
        };
        for (String file : files) {
            if (cancelled) return;
            // A clip the factory can't open is skipped, and playback continues with the next file.
            final NVTFileReader reader = NVTFileReaderFactory.getReader(file);
            if (reader == null) {
                LOG.warn("skip unreadable clip: {}", file);
                continue;
            }
            playingReader = reader;
            // The clip's start time, taken from its file name.
            final long ts = S3ObjectSummaryComparator.getTimestamp(file);
            // The second time passed is never before the range start, nor before the clip's own
            // start. The call blocks the worker until the scan returns.
            reader.blockedScan(parser, handler, ts, Math.max(ts, startTime), endTime, true);
            // Cleared so a later cancel does not touch a finished reader.
            playingReader = null;
        }
    }

    private static NvCameraServiceEvent newVideoChannelEvent(NvCameraChannelParamVideo video) {
        final NvCameraChannelInfo info = new NvCameraChannelInfo();
        // Every replayed clip is announced on channel 1.
        info.channelID = 1;
        info.taskType = ENvMediaChannelTaskType.REPLAY;
        info.mediaType = ENvMediaChannelMediaType.VIDEO;
        info.param = video;
        return new NvCameraServiceChannelEvent(null).withChannels(Collections.singletonList(info))
                .withConnectionType(ENvCameraConnectionType.AWS_S3)
                .withTaskType(ENvCameraTaskType.REPLAY)
                .withMediaType(ENvConnectionMediaType.AUDIO_VIDEO);
    }

    private String getBucket() {
        // The doorbell bucket wins; the motion bucket is used only when the doorbell bucket is
        // null or empty, and it may itself be empty.
        return StringUtils.isNullOrEmpty(node.doorBellBucket) ? node.motionBucket : node.doorBellBucket;
    }

    private void notifyStart() {
        // Copied into a local, so a concurrent release nulling the field cannot strike between the
        // check and the call.
        final INvCloudStorageControlCallback cb = controlCallback;
        if (cb != null) cb.onCloudStorageRequestStart();
    }

    private void notifyProgress(int progress) {
        final INvCloudStorageControlCallback cb = controlCallback;
        if (cb != null) cb.onCloudStorageRequestProgress(progress);
    }

    private void notifyError(ENvCloudStorageError error) {
        LOG.warn("{}: {}", node.getSerialNumber(), error);
        final INvCloudStorageControlCallback cb = controlCallback;
        // Errors after a cancel are not reported. An interrupted download therefore does not
        // surface as S3_DOWNLOAD_FAILED, though it is still logged.
        if (cb != null && !cancelled) cb.onCloudStorageRequestError(error);
    }
}
