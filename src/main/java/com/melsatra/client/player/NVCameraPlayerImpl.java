/*
 * Plays a camera stream by splitting fed frames into a video queue and an audio queue. Each queue
 * is drained by its own thread, which hands frames to a video decoder or an audio handler, and
 * decoded bitmaps go to the view. The lifecycle moves from IDLE to STARTED through init, to
 * STARTED_WITH_AUDIO through setAudioChannelInfo, back to STARTED through closeAudio, and to IDLE
 * through close. Each transition rechecks the state under the write lock, while feed holds the
 * read lock. Every fed frame also goes to the media recorder, whose temporary files are converted
 * to MP4 on a separate thread when recording stops.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.audio.NVAudioHandlerCallback;
import com.melsatra.client.media.audio.NVAudioHandlerInterface;
import com.melsatra.client.media.audio.NVAudioHandlerV2;
import com.melsatra.client.media.audio.NvAudioConfig;
import com.melsatra.client.media.audio.VoiceServiceException;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.media.mux.NVMediaRecord;
import com.melsatra.client.media.mux.NVMediaRecordResult;
import com.melsatra.client.media.video.NVVideoHandler;
import com.melsatra.client.media.video.NVVideoHandlerCallback;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.camera.NvCameraServiceCenter;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.Throwables;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NVCameraPlayerImpl implements INvCameraPlayer {
    private static final Logger LOG = LoggerFactory.getLogger(NVCameraPlayerImpl.class.getSimpleName());

    /**
     * Thumbnail period: videoFrameDecoded saves a thumbnail whenever framesRead modulo this value
     * equals 5, for example at 5, 65 and 125.
     */
    private static final int RESET_SHOW_FRAME_COUNTER = 60;

    /**
     * Set in init to a wrapper around the caller's callback and cleared first thing in close, so
     * every notification site checks it for null.
     */
    protected NVCameraPlayerCallback listener;
    protected INvVideoView presenter;
    protected NVVideoHandler videoHandler;
    protected NVAudioHandlerInterface audioHandler;
    protected NVMediaRecord mediaRecord;
    /**
     * Running total built from the values the video handler returns for each sunk frame. It is
     * updated under lock, reset by resetState and stopVideoHandler, and read by videoFrameDecoded
     * to detect the first frame and the thumbnail points.
     */
    protected int framesRead = 0;
    /**
     * PTS of the most recently handled audio or video frame. It pairs with lastMills, the
     * wall-clock time of that handling, and zero in both means no frame has been handled since the
     * last reset.
     */
    private long lastFramePTS = 0;
    private long lastMills = 0;
    /**
     * Changed only while the write lock is held; the unlocked checks in the public methods are
     * repeated after locking.
     */
    private State state = State.IDLE;
    private boolean speakerOn;
    private boolean micOn;

    /**
     * The write lock serializes init, close, setAudioChannelInfo and closeAudio. feed takes the
     * read lock through assertInited, so frames can be fed concurrently but not during a
     * transition.
     */
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * Held weakly so the player does not keep the context alive; get() can return null, and that
     * null is passed on to the audio handler and to stopRecord.
     */
    private WeakReference<Context> weakContext;
    private Thread audioCacheProcessor;
    private Thread videoCacheProcessor;

    /**
     * Each cache thread holds its semaphore for as long as it runs. The stop routines acquire and
     * release it to block until that thread has left its loop.
     */
    private final Semaphore videoCacheSemp = new Semaphore(1);
    private final Semaphore audioCacheSemp = new Semaphore(1);

    protected NvCameraServiceCenter service;

    NVCameraPlayerImpl(Context context) {
        weakContext = new WeakReference<>(context);
        speakerOn = false;
        micOn = false;
    }

    @Override
    public void init(INvVideoView anPresenter,
                     NVCameraPlayerCallback callback,
                     NvCameraServiceCenter service,
                     final boolean speakerOn,
                     final boolean micOn)
            throws NVCameraPlayerException {

        // The null checks come before any state check, so a null argument fails with INVALID_PARAM
        // even when the player is already started.
        assertNotNull(anPresenter);
        assertNotNull(callback);
        assertNotNull(service);

        if (state != State.IDLE) {
            LOG.error("expected: IDLE, current state: {}", state);
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
        readWriteLock.writeLock().lock();
        // Second check after locking, because another thread may have finished init between the
        // first check and taking the lock. The explicit unlock is needed because the try/finally
        // below has not begun yet.
        if (state != State.IDLE) {
            LOG.error("expected: IDLE, current state: {}", state);
            readWriteLock.writeLock().unlock();
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }

        presenter = anPresenter;
        // The caller's callback is wrapped; every later notification goes through this wrapper.
        listener = new NVCameraPlayerCallbackOnUIThread(callback);
        this.service = service;
        // Routed through the setters so the initial speaker and microphone values are logged.
        setSpeaker(speakerOn);
        setMic(micOn);

        // State becomes STARTED only after the video handler and recorder exist; on any failure
        // state stays IDLE and finally releases the lock. Exceptions that are not
        // NVCameraPlayerException are wrapped as OPERATION_FAILED.
        try {
            initVideoHandler();
            mediaRecord = new NVMediaRecord();
            state = State.STARTED;
        } catch (NVCameraPlayerException e){
            LOG.error(Throwables.getStackTraceAsString(e));
            throw e;
        } catch (Exception e){
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    @Override
    public void close() throws NVCameraPlayerException {
        if (state != State.STARTED && state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED or STARTED_WITH_AUDIO, current state: {}", state);
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
        readWriteLock.writeLock().lock();
        if (state != State.STARTED && state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED or STARTED_WITH_AUDIO, current state: {}", state);
            readWriteLock.writeLock().unlock();
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }

        try {
            // The listener is cleared before stopping, so stopRecord, stopAudioHandler and
            // stopVideoHandler send no callbacks during close.
            listener = null;
            // A non-null recordTimer means a recording is running; stopRecord captures the current
            // mediaRecord before it is nulled below.
            if (recordTimer != null) {
                stopRecord(weakContext.get());
            }
            // Cancels the tick timer even when stopRecord was skipped.
            stopRecordTask();
            // Audio stops before video, and each stop waits for its cache thread to exit.
            stopMediaHandlers();
            state = State.IDLE;
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
        } finally {
            readWriteLock.writeLock().unlock();
        }
        // Cleared after the lock is released, and only when stopping succeeded. initVideoHandler
        // refuses a non-null videoHandler, so clearing it lets a later init start again.
        this.service = null;
        this.videoHandler = null;
        this.audioHandler = null;
        this.mediaRecord = null;
    }
    
    @Override
    public void resetState() {
        // framesRead shares the lock with the increment in handleVideoFrame; the timing pair is
        // reset without it.
        synchronized (lock) {
            framesRead = 0;
        }
        lastFramePTS = 0;
        lastMills = 0;
    }

    @Override
    public void setAudioChannelInfo(NvCameraChannelParamAudio audio,
                                    final boolean twoWayEnabled)
            throws NVCameraPlayerException {
        if (state != State.STARTED && state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED or STARTED_WITH_AUDIO, current state: {}", state);
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
        readWriteLock.writeLock().lock();
        if (state != State.STARTED && state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED or STARTED_WITH_AUDIO, current state: {}", state);
            readWriteLock.writeLock().unlock();
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }

        try {
            // After closeAudio sets ignoreAudio, this call does nothing and leaves state unchanged
            // until resumeAudio clears the flag. A second call without closeAudio makes
            // initAudioHandler throw ILLEGAL_STATE because a handler already exists.
            if (!this.ignoreAudio) {
                initAudioHandler(audio, twoWayEnabled);
                state = State.STARTED_WITH_AUDIO;
            }
        } catch (NVCameraPlayerException exception) {
            throw exception;
        } catch (Exception e){
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    @Override
    public void resumeAudio() {
        // Only clears the flag; audio restarts on the next setAudioChannelInfo call.
        this.ignoreAudio = false;
    }

    @Override
    public void closeAudio() throws NVCameraPlayerException {
        if (state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED_WITH_AUDIO, current state: {}", state);
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
        readWriteLock.writeLock().lock();
        if (state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED_WITH_AUDIO, current state: {}", state);
            readWriteLock.writeLock().unlock();
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
        try {
            // Waits for the audio cache thread to finish before closing the handler. Setting
            // ignoreAudio makes later setAudioChannelInfo calls skip audio until resumeAudio.
            stopAudioHandler();
            state = State.STARTED;
            ignoreAudio = true;
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    @Override
    public void feed(NvCameraMediaFrame frame) throws NVCameraPlayerException {
        // On success assertInited returns holding the read lock, and the finally below releases
        // it, so this call must stay outside the try.
        assertInited();
        try {
            // Frames are only queued here, so feed returns without decoding. Before
            // setAudioChannelInfo the audio cache is null and audio frames are skipped.
            if (frame.isVideoFrame()) {
                if (videoCache != null) {
                    videoCache.publish(frame);
                }
            } else if (frame.isAudioFrame()) {
                if (audioCache != null) {
                    audioCache.publish(frame);
                }
            } else {
                LOG.warn("unknown media frame!");
            }

            // Every frame, including unknown types, is passed to the recorder, whether or not
            // startRecord has been called.
            if (mediaRecord != null) {
                mediaRecord.put(frame);
            }

        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    /**
     * Created by initVideoHandler and initAudioHandler. The video cache skips ahead when it is
     * backed up; the audio cache does not.
     */
    private NVMediaFrameBlockCache videoCache;
    private NVMediaFrameBlockCache audioCache;
    /**
     * Guards updates of framesRead.
     */
    private final Object lock = new Object();

    /**
     * Forwards the decoder's bitmaps to videoFrameDecoded and its recorder ticks to the listener,
     * the same way the timer's ticks are forwarded.
     */
    private final NVVideoHandlerCallback videoHandlerCallback = new NVVideoHandlerCallback() {
        @Override
        public void onVideoDecoded(Bitmap videoBit, NvCameraMediaFrame frame) {
            videoFrameDecoded(videoBit, frame);
        }

        @Override
        public void onMediaRecorderTick(long startTime) {
            mediaRecorderTicking(startTime);
        }
    };
    
    private void startRecordTask() {
        // Cancels any earlier timer so only one ticker runs. The first tick fires at once and
        // reports about 0, and later ticks come every 1000 ms, so the third reports about 2000.
        stopRecordTask();
        recordStartTime = System.currentTimeMillis();
        recordDuration = 0;
        recordTimer = new Timer();
        recordTimerTask = new RecordTickerTask();
        recordTimer.schedule(recordTimerTask, 0, 1000);
    }
    
    private void stopRecordTask() {
        // Both fields end up null, and close reads a null recordTimer as no recording in progress.
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
        }
        if (recordTimer != null) {
            recordTimer.purge();
            recordTimer.cancel();
        }
        recordTimerTask = null;
        recordTimer = null;
    }
    
    private final class RecordTickerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread and reports milliseconds elapsed since startRecordTask.
            recordDuration = System.currentTimeMillis() - recordStartTime;
            if (listener != null) {
                listener.onMediaRecorderTick(recordDuration);
            }
        }
    }

    private static final int RESET_DATA_DROP_COUNTER = 60;
    private static final int RESET_SEND_FAILED_COUNTER = 120;
    /**
     * While this is true, onAudioRecorded stamps outgoing audio with the phone's wall clock.
     */
    private static final boolean FRAME_PTS_BASE_ON_CLIENT_TS = true;

    /**
     * Written by closeAudio and resumeAudio and read by setAudioChannelInfo; volatile makes the
     * latest value visible across threads.
     */
    private volatile boolean ignoreAudio = false;
    private final NVAudioHandlerCallback audioHandlerCallback = new NVAudioHandlerCallback() {

        // Both counters belong to this callback instance and are touched only from its methods.
        private int audioDataDropCounter = 0;
        private int mSendFailedCounter = 0;

        @Override
        public void onAudioRecorded(byte[] audioData) {
            // Audio is sent only while the mic is on and a service is set; close nulls service, so
            // audio recorded afterwards is dropped. The drop counter logs at 0 and then
            // increments, so a message appears on the 1st, 61st and 121st drop.
            if (service != null && micOn) {
                if (FRAME_PTS_BASE_ON_CLIENT_TS) {
                    sendMediaFrameByClientTs(audioData);
                } else {
                    sendMediaFrameByDevicePts(audioData);
                }
            } else {
                if ((audioDataDropCounter % RESET_DATA_DROP_COUNTER) == 0) {
                    audioDataDropCounter = 0;
                    LOG.debug("recorded audio data dropped, talking pause.");
                }
                audioDataDropCounter++;
            }
        }


        private void sendMediaFrameByDevicePts(byte[] audioData) {
            // lastMills of zero means no frame has been handled since the last reset, so there is
            // no reference PTS and the audio is discarded.
            if (lastMills == 0) {
                return;
            }
            long nowMills = System.currentTimeMillis();
            // A wall clock that moved backwards would give a PTS before the reference, so the
            // audio is discarded.
            if(nowMills < lastMills) {
                return;
            }
            // Extends the device timeline by the wall time elapsed since the last frame was
            // handled. For example, lastFramePTS 5000 handled at 100000 and audio recorded at
            // 100040 give sendPts 5040.
            long sendPts = lastFramePTS + (nowMills - lastMills);
            NvCameraMediaFrame frame = new NvCameraMediaFrame(NVTMediaType.AAC, false, sendPts, audioData);
            try {
                service.sendMediaFrame(frame);
            } catch (Exception e) {
                // Failures are logged on the 1st, 121st and 241st occurrence; the others only
                // count.
                if ((mSendFailedCounter % RESET_SEND_FAILED_COUNTER) == 0) {
                    mSendFailedCounter = 0;
                    LOG.error("send media frame failed, {}", Throwables.getStackTraceAsString(e));
                }
                mSendFailedCounter++;
            }
        }


        private void sendMediaFrameByClientTs(byte[] audioData) {
            long nowMills = System.currentTimeMillis();
            // The PTS is plain wall-clock milliseconds, independent of the device's frame PTS.
            long sendPts = nowMills;
            NvCameraMediaFrame frame = new NvCameraMediaFrame(NVTMediaType.AAC, false, sendPts, audioData);
            try {
                service.sendMediaFrame(frame);
            } catch (Exception e) {
                if ((mSendFailedCounter % RESET_SEND_FAILED_COUNTER) == 0) {
                    mSendFailedCounter = 0;
                    LOG.error("send media frame failed, {}", Throwables.getStackTraceAsString(e));
                }
                mSendFailedCounter++;
            }
        }

    };

    /**
     * Doubles as the flag for a recording in progress.
     */
    private Timer recordTimer;
    private RecordTickerTask recordTimerTask;
    private long recordDuration;
    private long recordStartTime;
    /**
     * These paths are kept in fields because the thread started by stopRecord reads them when it
     * runs.
     */
    private String recordOutputPath;
    private String recordVideoSrcPath;
    private String recordAudioSrcPath;

    @Override
    public void startRecord(String dirPath, String recordFileName) throws NVCameraPlayerException {
        LOG.info("start recording to {}/{}", dirPath, recordFileName);
        // The temporary files sit in the output directory under fixed names, so every recording in
        // the same directory reuses them.
        recordVideoSrcPath = dirPath + "/tmp_record_video.nvt3";
        recordAudioSrcPath = dirPath + "/tmp_record_audio.nvt3";
        recordOutputPath = dirPath + "/" + recordFileName;
        // Before init, mediaRecord is null, so nothing starts and no callback fires, but the paths
        // are still stored.
        if (mediaRecord != null) {
            startRecordTask();
            // The ticker starts before recording begins; the listener receives the boolean result
            // of startRecording.
            boolean result = mediaRecord.startRecording(recordVideoSrcPath, recordAudioSrcPath);
            if (listener != null) {
                listener.onMediaRecorderStart(result);
            }
        }
    }
    
    @Override
    public void stopRecord(final Context context) throws NVCameraPlayerException {
        LOG.info("stop recording");
        // onMediaRecorderEnd fires at once, before the file is written; onMediaRecorderCompressed
        // signals later that the output path is ready.
        if (listener != null) {
            listener.onMediaRecorderEnd();
        }

        stopRecordTask();
        // Captured in a local so the thread keeps the recorder after close nulls the field.
        final NVMediaRecord record = mediaRecord;
        Thread recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Conversion runs only when stopRecording returns a result.
                // onMediaRecorderCompressed is still sent with the output path otherwise, and the
                // temporary files are deleted in both cases. The listener is read when the thread
                // runs, so after close no compressed callback is sent.
                NVMediaRecordResult result = null;
                if (record != null) {
                    result = record.stopRecording();
                }
                if (result != null) {                   
                    LOG.info("RecordResult: {}", result.toString());
                    NVMediaConverter.nvt2mp4(result, recordAudioSrcPath, recordVideoSrcPath, recordOutputPath);
                }
                if (listener != null) {
                    listener.onMediaRecorderCompressed(context, recordOutputPath);
                }
                FileUtils.safeDelete(recordAudioSrcPath);
                FileUtils.safeDelete(recordVideoSrcPath);
            }
        }, "record-" + System.currentTimeMillis());
        recordThread.start();
    }
    
    @Override
    public void setSpeaker(final boolean on) {
        // Read by the audio cache thread for every frame; while false, frames are consumed and
        // discarded instead of played.
        this.speakerOn = on;
        LOG.info("speaker={}", on);
    }

    @Override
    public void setMic(final boolean on) {
        // Gates whether onAudioRecorded sends microphone audio to the service.
        this.micOn = on;
        LOG.info("microphone={}", on);
    }

    private void mediaRecorderTicking(long startTime) {
        if (listener != null) {
            listener.onMediaRecorderTick(startTime);
        }
    }

    private void initVideoHandler() throws NVCameraPlayerException {
        LOG.info("initializing video handler");
        // A second start is refused, and the listener is told the video player failed to start.
        if (videoHandler != null) {
            LOG.warn("try to init video handler when it's already running");
            if (listener != null) {
                listener.onVideoPlayerStart(false);
            }
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE, "video handler already running");
        }
        videoHandler = new NVVideoHandler(videoHandlerCallback);
        // true: this queue skips to a key frame when more than 30 frames are waiting.
        videoCache = new NVMediaLinkedBlockingQueueCache(true);
        videoCacheProcessor = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The semaphore is taken before the loop so stopVideoHandler can wait on it;
                    // an interrupt before this point ends the thread without touching the queue.
                    videoCacheSemp.acquire();
                } catch (InterruptedException e) {
                    LOG.info("video cache thread interrupted when acquire lock");
                    return;
                }
                try {
                    // The loop ends on interrupt: take throws InterruptedException while blocked,
                    // and the flag check catches interrupts that arrive during decoding.
                    while (!Thread.currentThread().isInterrupted() && videoCache != null) {
                        NvCameraMediaFrame frame = null;
                        try {
                            frame = videoCache.consume();
                        } catch (InterruptedException e) {
                            LOG.info("video cache thread interrupted when consume");
                            break;
                        }
                        if (frame != null) {
                            // Decoding runs on this thread, not the thread that calls feed.
                            handleVideoFrame(frame);
                        }
                    }
                } finally {
                    videoCacheSemp.release();
                }
            }
        }, "video-cache-" + System.currentTimeMillis());
        videoCacheProcessor.start();
    }
    
    private void initAudioHandler(NvCameraChannelParamAudio audio, boolean twoWayEnabled) throws NVCameraPlayerException {
        LOG.info("initializing audio handler");
        if (audioHandler != null) {
            LOG.warn("try to init audio handler when it's already running: state:{}", state);
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE, "audio handler already running");
        }

        // A channel count outside 1..2, such as 0 or 6, becomes 1; this changes the caller's audio
        // object.
        if (audio.channels > 2 || audio.channels < 1) {
            audio.channels = 1;
        }
        try {
            Context context = weakContext == null ? null : weakContext.get();
            audioHandler = new NVAudioHandlerV2(context);
            
            NvAudioConfig config = new NvAudioConfig(2)
                    .twoWay(twoWayEnabled);
            // 32 kHz streams always use stereo input and mono output whatever channel count is
            // reported; other rates use the reported rate and channels both ways.
            if (audio.samplerate == 32000) {
                /* 32 kHz streams: stereo input, mono output */
                config.input(audio.samplerate, 2)
                        .output(audio.samplerate, 1);
            } else {
                config.input(audio.samplerate, audio.channels)
                        .output(audio.samplerate, audio.channels);
            }
            LOG.info("check audio config: {}", config);
            // audioHandlerCallback receives the recorded microphone audio and routes it through
            // the service.
            audioHandler.init(new NVAudioCodec(), config, audioHandlerCallback);
            
            if (listener != null) {
                listener.onAudioPlayerStart(true);
            }
        } catch (VoiceServiceException ex) {
            LOG.warn("Init audio handler failed. {}", Throwables.getStackTraceAsString(ex));
            if (listener != null) {
                listener.onAudioPlayerStart(false);
            }
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED,
                    "Init audio handler failed.", ex);
        }
        // false: audio frames are never skipped and are taken strictly in order.
        audioCache = new NVMediaLinkedBlockingQueueCache(false);
        audioCacheProcessor = new Thread(new Runnable() {
            @Override
            public void run() {
                LOG.info("audio processor start");
                try {
                    audioCacheSemp.acquire();
                } catch (InterruptedException e) {
                    LOG.info("audio cache thread interrupted when acquire lock");
                    return;
                }                

                try {
                    while (!Thread.currentThread().isInterrupted() && audioCache != null) {
                        NvCameraMediaFrame frame = null;
                        try {
                            frame = audioCache.consume();
                        } catch (InterruptedException e) {
                            LOG.info("audio cache thread interrupted when consume");
                            break;
                        }
                        // Frames are consumed even while the speaker is off, so the queue keeps
                        // draining and muted audio is lost, not buffered.
                        if (frame != null && speakerOn) {
                            handleAudioFrame(frame);
                        }
                    }
                } finally {
                    audioCacheSemp.release();
                }
            }
        }, "audio-cache-" + System.currentTimeMillis());
        audioCacheProcessor.start();
        LOG.info("start audio processor, state: {}", audioCacheProcessor.getState());
    }

    protected void stopMediaHandlers() {
        stopAudioHandler();
        stopVideoHandler();
    }

    private void stopAudioHandler() {
        LOG.info("stopping audio cache processor");
        // A thread that is already interrupted is not interrupted again; the wait below still
        // runs.
        if (audioCacheProcessor != null && !audioCacheProcessor.isInterrupted()) {
            audioCacheProcessor.interrupt();
        } else {
            LOG.warn("try to stop audioCacheProcessor when it's not running");
        }
        LOG.info("wait for audio cache processor finished");
        try {
            // Blocks until the cache thread's finally releases the permit, then releases it at
            // once so a new thread can acquire it.
            audioCacheSemp.acquire();
            audioCacheSemp.release();
        } catch (InterruptedException e) {
            LOG.info("interrupted when wait for audio processor finished");
        }
        LOG.info("stopping audio handler");
        // Closed after the wait, so the cache thread has normally stopped using the handler.
        if (audioHandler != null) {
            audioHandler.close();
            audioHandler = null;
        } else {
            LOG.warn("try to close audioHandler when it's already closed");
        }
        if (listener != null) {
            listener.onAudioPlayerStop();
        }
    }

    private void stopVideoHandler() {
        // Reset here so a restarted player reports its first decoded frame again and
        // device-timestamp audio waits for a new frame.
        framesRead = 0;
        lastFramePTS = 0;
        lastMills = 0;

        LOG.info("stopping video cache processor");
        if (videoCacheProcessor != null && !videoCacheProcessor.isInterrupted()) {
            videoCacheProcessor.interrupt();
        } else {
            LOG.warn("try to stop videoCacheProcessor when it's not running");
        }
        LOG.info("wait for video cache processor finished");
        try {
            videoCacheSemp.acquire();
            videoCacheSemp.release();
        } catch (InterruptedException e) {
            LOG.info("interrupted when wait for video processor finished");
        }

        LOG.info("stopping video handler");
        if (videoHandler != null) {
            try {
                videoHandler.close();
            } catch (IllegalStateException e) {
                LOG.warn("close video handler failed, reason: {}", e.getMessage());
            }
            videoHandler = null;
        } else {
            LOG.warn("try to close videoHandler when it's already closed");
        }
        if (listener != null) {
            listener.onVideoPlayerStop();
        }
    }

    private void handleVideoFrame(NvCameraMediaFrame frame) {
        if (videoHandler != null) {
            synchronized (lock) {
                // Adds whatever the handler returns for this frame; the lock pairs with
                // resetState.
                framesRead += videoHandler.onVideoDataSunk(frame, frame.isKeyFrame());
            }
            // Audio and video both update this pair, so it tracks whichever frame was handled
            // last.
            lastFramePTS = frame.getPTS();
            lastMills = System.currentTimeMillis();
        }
    }

    private void handleAudioFrame(NvCameraMediaFrame frame) {
        if (audioHandler != null && frame != null) {
            long audioPTS = frame.getPTS();
            audioHandler.onAudioDataSunk(frame.getMediaType(), frame.getMediaData(), audioPTS);
            lastFramePTS = audioPTS;
            lastMills = System.currentTimeMillis();
        }
    }

    private void videoFrameDecoded(final Bitmap videoBit, NvCameraMediaFrame frame) {
        // The start callback fires for a frame decoded while framesRead equals 1.
        if (framesRead == 1 && listener != null) {
            LOG.info("video player start");
            listener.onVideoPlayerStart(true);
        }
        
        if (presenter == null) {
            return;
        }

        // For example, at framesRead 5, 65 or 125 a thumbnail is saved in an AsyncTask, while the
        // same bitmap is passed to videoFrameUpdate.
        if (framesRead % RESET_SHOW_FRAME_COUNTER == 5) {
            new AsyncTask<Void, Integer, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    if (presenter != null) {
                        presenter.saveThumb(videoBit);
                    }
                    return null;
                }
            }.execute();
        }
        presenter.videoFrameUpdate(videoBit, frame);
    }

    protected void assertNotEmpty(String value, String fieldName) throws NVCameraPlayerException {
        // Rejects both null and the empty string, naming the field in the message.
        if (value == null || value.isEmpty()){
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.INVALID_PARAM, fieldName + " is empty");
        }
    }

    protected void assertNotNull(Object object) throws NVCameraPlayerException {
        if (object == null) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.INVALID_PARAM);
        }
    }
    
    /**
     * Checks without the lock, takes the read lock and checks again. On success it returns holding
     * the read lock and the caller must release it; a failed recheck releases it before throwing.
     */
    private void assertInited() throws NVCameraPlayerException{
        if (state != State.STARTED && state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED or STARTED_WITH_AUDIO, current state: {}", state);
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
        readWriteLock.readLock().lock();
        if (state != State.STARTED && state != State.STARTED_WITH_AUDIO) {
            LOG.error("expected: STARTED or STARTED_WITH_AUDIO, current state: {}", state);
            readWriteLock.readLock().unlock();
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        }
    }
    
    private enum State {
        IDLE,
        STARTED,
        STARTED_WITH_AUDIO
    }

    class NVMediaLinkedBlockingQueueCache implements NVMediaFrameBlockCache {
        /**
         * offer on a full queue returns false and the frame is discarded, so with 100 frames
         * queued the 101st is lost.
         */
        private static final int MAX_CAP = 100;
        private static final int FRAMES_LIMIT = 30;
        private boolean dropWhenFull =false;

        BlockingQueue<NvCameraMediaFrame> frames = new LinkedBlockingQueue<NvCameraMediaFrame>(MAX_CAP);

        public NVMediaLinkedBlockingQueueCache(boolean dropWhenFull) {
            this.dropWhenFull = dropWhenFull;
        }

        @Override
        public void publish(NvCameraMediaFrame frame) {
            frames.offer(frame);
        }

        @Override
        public NvCameraMediaFrame consume() throws InterruptedException {
            // With more than 30 frames queued, say 31, frames are taken and discarded until a key
            // frame is reached, and that key frame is returned so decoding resumes there. With no
            // key frame queued, take blocks until one is published, discarding non-key frames that
            // arrive meanwhile.
            if (dropWhenFull && frames.size() > FRAMES_LIMIT) {
                NvCameraMediaFrame frame = null;
                do {
                    frame = frames.take();
                } while (!frame.isKeyFrame());
                return frame;
            } else {
                return frames.take();
            }
        }
    }

}
