/*
 * Wraps the INvCameraPlayer supplied by NVCameraPlayerFactory and forwards player operations to
 * it; methods that call into it log a warning and return when it is null. init connects the video
 * view, the callback and the node's camera service to the player. resume applies speaker and mic
 * from a MediaPlayerViewModel, and pause mutes both and closes audio on an IO thread, tracked in
 * mTaskCloseAudio so a later resume or pause cancels it. Video parameters are corrected against
 * stored preferences before reaching the view, and release closes the player on an IO thread.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.INvCameraPlayer;
import com.melsatra.client.player.INvVideoView;
import com.melsatra.client.player.NVCameraPlayerCallback;
import com.melsatra.client.player.NVCameraPlayerException;
import com.melsatra.client.player.NVCameraPlayerFactory;
import com.melsatra.client.player.glutils.LensPresets;
import com.melsatra.client.service.camera.NvCameraServiceCenter;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpleCameraPlayer {

    private final static Logger LOG = LoggerFactory.getLogger(SimpleCameraPlayer.class.getSimpleName());

    private final INvCameraPlayer realPlayer;
    private final INvVideoView videoFrameCallback;
    private final NVCameraPlayerCallback cameraPlayerCallback;

    /**
     * Close-audio task started by pause; resume and the next pause unsubscribe it before doing
     * anything else.
     */
    private Subscription mTaskCloseAudio;

    /**
     * The media controller is also the player callback, so SimpleMediaController must implement
     * NVCameraPlayerCallback.
     */
    public SimpleCameraPlayer(Context context, INvVideoView videoFrameCallback, SimpleMediaController cameraPlayerCallback) {
        this.videoFrameCallback = videoFrameCallback;
        this.cameraPlayerCallback = cameraPlayerCallback;
        realPlayer = NVCameraPlayerFactory.getPlayer(NVApplication.get(context));
    }

    INvCameraPlayer getRealPlayer() {
        return realPlayer;
    }

    public void init(MediaPlayerParam param) {
        if(realPlayer == null || param == null) {
            LOG.warn("invalid: player:{}, playParam:{}", realPlayer, param);
            return;
        }

        NVLocalDeviceNode node = param.getNode();
        // param.getNode() is dereferenced directly, so the param must carry a node.
        NvCameraServiceCenter cameraService = node.getCameraService();

        // A missing camera service is only logged; init still goes ahead and passes null to the
        // player.
        if(cameraService == null) {
            LOG.error("camera service not ready yet!");
        }
        try {
            // Audio-switch and talk support come from the node; any failure is logged and ignored.
            realPlayer.init(videoFrameCallback, cameraPlayerCallback, cameraService, node.supportAudioSwitch(), node.supportTalk());
        } catch (Exception e) {
            LOG.warn("ignore: {}", Throwables.getStackTraceAsString(e));
        }
    }

    public void resume(MediaPlayerViewModel playenModel) {
        // Cancels a close-audio task queued by an earlier pause, so a quick pause then resume does
        // not close audio after it has been resumed.
        RxJavaUtils.unsubscribe(mTaskCloseAudio);
        if(realPlayer == null || playenModel == null) {
            LOG.warn("invalid: player:{}, model:{}", realPlayer, playenModel);
            return;
        }
        // Restores the model's speaker and mic choices before resuming audio.
        realPlayer.setSpeaker(playenModel.speakerOn.get());
        realPlayer.setMic(playenModel.microphoneOn.get());
        realPlayer.resumeAudio();
    }

    void pause(final Context context, final boolean closeAudio, final boolean stopRecording) {
        if(realPlayer == null) {
            LOG.warn("invalid: player:{}", realPlayer);
            return;
        }
        RxJavaUtils.unsubscribe(mTaskCloseAudio);
        // doOnSubscribe comes after subscribeOn, so the mute runs at once on the calling thread,
        // while closeAudio runs later on the IO scheduler.
        mTaskCloseAudio = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Audio is closed only on request; the speaker and mic are muted in both cases.
                if(closeAudio) {
                    realPlayer.closeAudio();
                }
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    realPlayer.setMic(false);
                    realPlayer.setSpeaker(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {}, e -> LOG.error("close audio failed. {}", Throwables.getStackTraceAsString(e)));

        // Recording stops synchronously and does not wait for the audio close.
        stopRecorder(context, stopRecording);
    }

    void resetToPlayLive(boolean isAcall) {
        if(realPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        // The mic is opened for calls and closed for plain live viewing.
        realPlayer.setMic(isAcall);
    }

    void resetToReplay() {
        if(realPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        realPlayer.setMic(false);
    }

    void resetState() {
        if(realPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        realPlayer.resetState();
    }

    void setAndroidSpeakerEnabled(boolean enabled) {
        if(realPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        realPlayer.setSpeaker(enabled);
    }

    void setAndroidMicrophoneEnabled(boolean enabled) {
        if(realPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        realPlayer.setMic(enabled);
    }

    /**
     * Returns false when the player is null, the file name is empty, or startRecord throws; an
     * empty directory is passed through unchecked.
     */
    boolean startRecorder(String saveDirectory, String recordFileName) {
        boolean startOk = true;
        try {
            if (realPlayer != null && !TextUtils.isEmpty(recordFileName)) {
                realPlayer.startRecord(saveDirectory, recordFileName);
            } else {
                LOG.warn("invalid: player:{}, dir:{}, fileName:{}", realPlayer, saveDirectory, recordFileName);
                startOk = false;
            }
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            startOk = false;
        }
        return startOk;
    }

    /**
     * stopRecord is called only when isRecording is true; otherwise a warning is logged and
     * nothing happens.
     */
    void stopRecorder(Context context, boolean isRecording) {
        try{
            if(realPlayer != null && isRecording) {
                realPlayer.stopRecord(context);
            } else LOG.warn("unsatisfied: player:{}, recording:{}", realPlayer, isRecording);
        }catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
        }
    }

    void setAudioInfo(NvCameraChannelInfo audioInfo, boolean enable) {
        if (realPlayer == null || audioInfo == null) {
            LOG.warn("invalid: player:{}, info:{}", realPlayer, audioInfo);
            return;
        }
        NvCameraChannelParamAudio audioParam = (NvCameraChannelParamAudio) audioInfo.param;
        try {
            // Only NVCameraPlayerException is caught here, and it is logged at info level.
            realPlayer.setAudioChannelInfo(audioParam, enable);
        } catch (NVCameraPlayerException e) {
            LOG.info("err:{}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Passes the parameters to the view as they are, with no preference correction.
     */
    void setVideoInfo(NvCameraChannelParamVideo param) {
        if (videoFrameCallback == null || param == null) {
            LOG.warn("invalid: cb:{}, param:{}", videoFrameCallback, param);
            return;
        }
        videoFrameCallback.setParamVideo(param);
    }

    /**
     * Picks the camera's video parameters, or the stored ones when the camera sent none. It
     * corrects them against the stored set or the lens defaults, then copies them and mirrors the
     * principal point for panoramic mode before handing them to the view.
     */
    void setVideoInfo(Context context,
                                    NvCameraChannelInfo videoInfo ,
                                    String serialNumber , boolean isPanoramic) {
        if (videoFrameCallback == null || context == null ||
                videoInfo == null || TextUtils.isEmpty(serialNumber)) {
            LOG.warn("invalid: cb:{}, ctx:{}, info:{}, serialNo.:{}",
                    videoFrameCallback, context, videoInfo, serialNumber);
            return;
        }
        NvCameraChannelParamVideo videoParam = (NvCameraChannelParamVideo) videoInfo.param;
        // Loaded even when the camera supplied parameters, because it is also the reference for
        // the correction below.
        NvCameraChannelParamVideo localParam = PreferencesUtils.loadVideoParams(context, serialNumber);
        if(videoParam == null) {
            videoParam = localParam;
            LOG.warn("storedVideoParam: {}", localParam);
        }
        if(videoParam == null) {
            LOG.warn("invalid: videoParam null");
            return;
        }
        //按本地存储的参数校正视频参数， 没有则使用默认值
        if(localParam == null) {
            // With no stored parameters, defaults from LensPresets are applied instead.
            LensPresets.fixVideoParamByDefault(videoParam);
        }
        else {
            LensPresets.fixVideoParam(localParam, videoParam);
        }
        NvCameraChannelParamVideo finalParam;
        try {
            // Works on a copy, so the panoramic flip below does not change the object held by the
            // channel info or the preferences.
            finalParam = videoParam.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning fails, a default-corrected empty parameter set is used and the camera's
            // values are dropped.
            finalParam = new NvCameraChannelParamVideo();
            LensPresets.fixVideoParamByDefault(finalParam);
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        if (isPanoramic) {
            // Mirrors each principal-point coordinate around 0.5; for example, ppx 0.3 becomes 0.7
            // and ppy 0.55 becomes 0.45.
            finalParam.ppx = (1 - finalParam.ppx);
            finalParam.ppy = (1 - finalParam.ppy);
        }
        videoFrameCallback.setParamVideo(finalParam);
    }

    /**
     * Closes the player on an IO thread as a fire-and-forget task; nothing is closed when no
     * player was initialized.
     */
    void release(final boolean anyPlayerInitialize) {
        if(realPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try{
                    if(realPlayer == null || !anyPlayerInitialize) {
                        LOG.warn("unsatisfied: player:{}, anyInit:{}", (realPlayer == null ? "N" : "Y"), anyPlayerInitialize );
                        return null;
                    }
                    LOG.info("close player on release");
                    // Any exception from close is logged inside the callable, so none reaches the
                    // bare subscribe() call.
                    realPlayer.close();
                } catch (Exception e) {
                    LOG.error("{}", Throwables.getStackTraceAsString(e));
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
