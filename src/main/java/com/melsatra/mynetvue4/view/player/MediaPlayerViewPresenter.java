/*
 * Drives a camera player screen by wiring the media-controller buttons, the time seek bar and
 * screen orientation to a set of helper objects, and by starting or stopping live, playback or
 * doorbell-call sessions on the model's device node. Device work runs on an IO scheduler, and the
 * results come back on the Android main thread to update the player and the model. The model's
 * observable fields (speakerOn, microphoneOn, recording, params.isReplay) hold the shared state
 * that the callbacks read and flip. resume/pause create replaceable start and stop subscriptions,
 * and release tears down the view, the helpers and the binding.
 */
package com.melsatra.mynetvue4.view.player;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.camera.cmd.ENvMediaQuality;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.OnMediaRecorderCallback;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.client.service.camera.NvCameraServiceCenter;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.client.utils.ViewUtils;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.SensorScreenOrientationController;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaPlayerViewPresenter extends BasePresenter<BaseActivity, MediaPlayerViewModel, MediaPlayerViewBinding> {
    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerViewPresenter.class.getSimpleName());

    /**
     * Time in ms of the last record click that startRecording accepted; for example, clicks at
     * 5000 and 5600 are 600 ms apart, so the second one is ignored.
     */
    private long lastRecordClick = 0;
    /**
     * Speaker state saved when the microphone is turned on for a device without two-way audio;
     * setTalkEnabled restores it when talk is switched off.
     */
    private boolean lastAudioState = false;
    /**
     * Microphone state captured when setAudioEnabled forces the microphone off on a device without
     * two-way audio.
     */
    private boolean lastTalkState = false;

    private final SimpleCameraPlayer mCameraPlayer;
    /**
     * clearOldTask cancels the start and stop subscriptions before a new one is assigned; only
     * release cancels the snapshot subscription.
     */
    private Subscription subscriptionStartCamera, subscriptionStopCamera, subscriptionSnapshot;
    private OnPlayStatesUpdateListener playStatusListener;
    private final SimpleProgressDialog mProgressDialog;
    private final SimpleMediaController mMediaController;
    private SensorScreenOrientationController sensorScreenOrientationController;
    private final SimpleDeviceNodeUpdater mNodeUpdater;
    private final SimpleCameraServiceHandler serviceHandler;
    private DoorBellMediaStateListener doorBellStateListener;

    /**
     * Button handlers for the media controller; each toggle computes its new state by inverting
     * the current model flag.
     */
    private final MediaControllerCallback mediaControllerCallback = new MediaControllerCallback() {
        @Override
        public void requestTalkToggle(View view) {
            // The talk state is inverted inside the permission callback, so it uses microphoneOn
            // as it stands once RECORD permission is granted; a denial only logs.
            getContext().checkPermissionGranted(ENvAppPermission.RECORD, new NvAppPermissionCallback() {
                @Override
                public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean isGranted) {
                    if (isGranted) {
                        boolean talkOn = !model.microphoneOn.get();
                        LOG.info("requestTalkToggle: to {}", talkOn);
                        setTalkEnabled(talkOn);
                    } else {
                        LOG.info("permission:{} is not granted !! ", permission.getName());
                    }
                }
            });
        }

        @Override
        public void requestAudioToggle(View view) {
            boolean audioOn = !model.speakerOn.get();
            LOG.info("requestAudioToggle: to {}", audioOn);
            setAudioEnabled(audioOn);
        }

        @Override
        public void requestFullScreenToggle(View view) {
            boolean isFullScreen = !model.isFullScreen.get();
            setFullScreen(isFullScreen, true);
        }

        @Override
        public void requestSnapshot(View view) {
            // A snapshot needs a playing video; the subscription is kept so that release can
            // cancel an unfinished snapshot.
            if (!model.videoOn.get()) {
                LOG.warn("snapshot failed when video not playing!");
                return;
            }
            String fullPath = getModel().getMediaSaveDir() + "/" + model.genPngFileName();
            subscriptionSnapshot = SimpleSnapshot.snapshot(getContext(), mProgressDialog, binding, model, fullPath);
        }

        @Override
        public void requestMediaRecordingToggle(View view) {
            // Recording also needs a playing video; stopping passes the current recording flag,
            // and starting goes through startRecording's one-second click filter.
            if (!model.videoOn.get()) {
                LOG.warn("recording failed when video not playing!");
                return;
            }
            if (model.recording.get()) {
                mCameraPlayer.stopRecorder(getContext(), model.recording.get());
            } else {
                startRecording();
            }
        }
    };

    /**
     * Builds the helpers in dependency order, with each one receiving those created before it,
     * then hooks up the UI listeners and asks the node updater to refresh the time zone and play
     * params.
     */
    public MediaPlayerViewPresenter(BaseActivity activity, MediaPlayerViewModel model, MediaPlayerViewBinding binding, PresenterView view) {
        super(activity, model, binding);
        NvManagers.checkIfUpdate(activity);
        final DeviceManager manager = NvManagers.SERVICE.device();
        final HistoryManager historyManager = NvManagers.SERVICE.history();

        binding.videoview.setDeviceNode(model.deviceNode);

        this.mProgressDialog = new SimpleProgressDialog(activity);
        this.mMediaController = new SimpleMediaController(binding, model, mProgressDialog);
        this.mCameraPlayer = new SimpleCameraPlayer(activity, binding.videoview, mMediaController);
        this.mNodeUpdater = new SimpleDeviceNodeUpdater(binding, manager, mCameraPlayer, mMediaController);
        this.serviceHandler = new SimpleCameraServiceHandler(
                binding, this, model.deviceNode, view,
                mCameraPlayer, mProgressDialog, mMediaController, mNodeUpdater);
        //set ui-controller listeners
        binding.mediaController.setMediaControllerCallback(mediaControllerCallback);
        // Tells the controller which buttons apply: mic support comes from the device node, and
        // speaker support prefers params.canAudioOpen over the device node; both default to true
        // when neither is available.
        binding.mediaController.setDisplaySupportCallback(new DisplayViewAbility() {
            @Override
            public boolean isSupportMic() {
                if (model.deviceNode != null) {
                    return model.deviceNode.supportTalk();
                }
                return true;
            }

            @Override
            public boolean isSupportSpeak() {
                if (model != null && model.params != null) {
                    return model.params.canAudioOpen;
                } else if (model.deviceNode != null) {
                    return model.deviceNode.supportAudioSwitch();
                }
                return true;
            }
        });

        binding.playSeekbar.setTimeListener(new PlayTimeSeekBar.OnSetTimeListener() {
            // Seek-bar position at the start of the drag, so the bar can snap back; it is set by
            // beforeTimeChanged before any afterTimeChanged call.
            long beforeTime = System.currentTimeMillis();
            @Override
            public void onTimeChanged(long mills) {
                String timeTip = NvDateTimeUtils.getReplayTime(model.deviceNode.timeZone, mills);
                model.timeSeekBarTipText.set(timeTip);
            }

            @Override
            public void beforeTimeChanged(long mills) {
                model.timeSeekBarTipVisibility.set(View.VISIBLE);
                this.beforeTime = mills;
            }

            @Override
            public void afterTimeChanged(long mills, boolean isCurrent) {
                model.timeSeekBarTipVisibility.set(View.GONE);

                // While recording, a seek is refused and the bar returns to its pre-drag time. A
                // move of one minute or less is also undone; for example, 10:00:00 to 10:00:45 is
                // 45000 ms, which is at most 60000, so nothing reloads.
                if (model.recording.get()) {
                    binding.playSeekbar.reset(beforeTime);
                    DialogUtils.showDialogFragment(getContext(), NVDialogFragment.newInstance(
                            getContext(), getContext().getString(R.string.media_player_recording_stop_tips))
                            .setPositiveBtn(R.string.dialog_got_it));
                } else if ( Math.abs(mills - beforeTime) <= DateUtils.MINUTE_IN_MILLIS) {
                    //don't need from beforeTime to mills.
                    LOG.error("not need reload!");
                    binding.playSeekbar.reset(beforeTime);
                } else {
                    // Only moves larger than one minute reach here; isCurrent selects live instead
                    // of playback.
                    handleStartToReplay(mills, isCurrent);
                }
            }
        });
        // A tap on the seek bar runs the full-record service check with the device and history
        // managers.
        binding.playSeekbar.setOnClickListener(view1 -> SimpleFullRecordService.check(getContext(), historyManager, manager, mNodeUpdater, mProgressDialog, model));

        this.sensorScreenOrientationController = new SensorScreenOrientationController();
        // Orientation changes detected by the sensor controller go through setFullScreen with
        // their source flag.
        this.sensorScreenOrientationController.setOnScreenOrientationChanged((fullScreen, isFromSensor) -> setFullScreen(fullScreen, isFromSensor));
        binding.setModel(model);

        // Once the device time zone is known, the video view is notified and the seek bar switches
        // to that zone, so its times match the device.
        mNodeUpdater.updateTimeZone(model.deviceNode, () -> {
            LOG.info("update device time zone associated UI");
            binding.videoview.notifyDeviceUpdated();
            TimeZone timeZone = NvTimeZoneUtils.getTimeZoneCompat(model.deviceNode);
            binding.playSeekbar.setTimeZone(timeZone);
        });
        mNodeUpdater.updatePlayParams(activity, model.deviceNode);
        mNodeUpdater.setPresenterView(view);
    }

    public void updateOrientation(Activity activity, int width, int height) {
        if (sensorScreenOrientationController != null) {
            sensorScreenOrientationController.updateOrientation(activity, width, height);
        }
    }

    public boolean isRecording() {
        return model.recording.get();
    }

    public void setOnMediaRecorderCallback(OnMediaRecorderCallback listener) {
        mMediaController.setOnMediaRecorderCallback(listener);
    }

    /**
     * The listener is kept here for cancelCall and is also handed to the service handler for call
     * state updates.
     */
    public void setDoorBellStateListener(DoorBellMediaStateListener doorBellStateListener) {
        this.doorBellStateListener = doorBellStateListener;
        serviceHandler.setDoorBellStateListener(doorBellStateListener);
    }

    public void setOnDeviceNodeUpdateListener(OnDeviceNodeUpdateListener onDeviceNodeUpdateListener) {
        mNodeUpdater.setListener(onDeviceNodeUpdateListener);
    }

    public void setonMediaInfoChangedListener(OnCameraServiceInfoChangedListener onMediaInfoChangedListener) {
        serviceHandler.setInfoChangedListener(onMediaInfoChangedListener);
    }

    /**
     * A time of 0 means live (or the pending call); any other value is a playback start time in
     * ms.
     */
    public void resume() {
        doExecutePlayCamera(0);
    }

    public void resume(long mills) {
        doExecutePlayCamera(mills);
    }

    @SuppressWarnings("unchecked")
    public void pause() {
        doExecuteStopCamera();
    }

    @SuppressWarnings("unchecked")
    private void doExecutePlayCamera(long mills) {
        serviceHandler.resume();
        binding.videoview.setDeviceNode(model.deviceNode);
        clearOldTask();
        subscriptionStartCamera = Observable.fromCallable(() -> {
            model.params.isReplay = mills != 0;
            NVLocalDeviceNode deviceNode = model.deviceNode;
            if (model.params.isACall()) {
                deviceNode.playDoorBell(serviceHandler);
            }
            else if (model.params.isReplay) {
                long startTime = mills;
                // End time is the start plus 31,536,000,000 ms, which is 365 × 86,400,000, so
                // playback runs from the chosen time through a year-long window.
                long endTime = mills + 31536000000L;
                deviceNode.playback(startTime, endTime, serviceHandler);
            } else {
                deviceNode.live(serviceHandler);
            }
            mCameraPlayer.init(model.params);
            mCameraPlayer.resume(model);
            return true;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> resumeAfterCameraServiceStart(),
                   error -> LOG.error("err:{}", Throwables.getStackTraceAsString(error)));
    }

    @SuppressWarnings("unchecked")
    private void doExecuteStopCamera() {
        serviceHandler.pause();
        clearOldTask();
        subscriptionStopCamera = Observable.fromCallable(() -> {
            model.deviceNode.stop();
            return true;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> mCameraPlayer.pause(getContext(), mMediaController.getAndResetAudioState(), model.recording.get()),
                   error -> LOG.error(Throwables.getStackTraceAsString(error)));
    }

    /**
     * Cancelling both subscriptions keeps a late start from finishing after a stop, or a late stop
     * from finishing after a start.
     */
    private void clearOldTask() {
        RxJavaUtils.unsubscribe(subscriptionStartCamera);
        RxJavaUtils.unsubscribe(subscriptionStopCamera);
    }

    public void release() {
        // A pending start would play into the released view; a pending stop still runs, so the
        // device is told to stop.
        RxJavaUtils.unsubscribe(subscriptionStartCamera);
        binding.videoview.stop();
        binding.videoview.release();
        mNodeUpdater.release();
        RxJavaUtils.unsubscribe(subscriptionSnapshot);
        // Read before the controller is released so that the camera player release sees the
        // controller's state from before teardown; the binding is cleared last, after the helpers
        // let go of the view.
        final boolean hasInitialized = mMediaController.hasInitialized();
        mCameraPlayer.release(hasInitialized);
        mMediaController.release();
        binding.setModel(null);
        binding.setPresenter(null);
    }

    /**
     * Does nothing when offline or during a call; otherwise it records the task type and goes to
     * replay for a nonzero time or to live for 0.
     */
    public void doPlay(long mills) {
        if (!model.params.isOnline()) {
            LOG.warn("not playing, online={}!", model.params.isOnline());
            return;
        }
        boolean isResponsePeerDeviceCall = model.params.isACall;
        if (isResponsePeerDeviceCall) {
            return;
        }
        boolean taskReplay = mills != 0;
        model.params.isReplay = taskReplay;
        LOG.debug("taskReplay:{}, replayTime:{}", taskReplay, mills);
        if (taskReplay) {
            replay(mills);
        } else {
            doPlayLive();
        }
    }

    public void requestCruiseToggle(View view) {
        // The button tag holds the last cruise state; when no tag exists yet, the video view's
        // current cruise state is inverted instead.
        boolean turning = view.getTag() != null ? !(boolean)view.getTag() : !binding.videoview.isCruiseEnabled();
        binding.videoview.setCruiseEnabled(turning);
        updateCruiseBtnState(view, turning);
    }

    void requestMediaCtrlerToggle() {
        // The controller overlay stays as it is during a call or in audio-only mode.
        if (model.isCalling() || model.isAudioOnly.get()) {
            LOG.info("show/hide media controller is not allowed when calling/audio_only !");
            return;
        }
        mMediaController.toggle();
    }

    static void updateCruiseBtnState(View cruiseBtn, boolean isOn) {
        // Background and tag are set together because requestCruiseToggle and startPlayVideo read
        // the state back from the tag.
        cruiseBtn.setBackgroundResource(isOn ? R.drawable.cruise_on : R.drawable.cruise_off);
        cruiseBtn.setTag(isOn);
    }

    public void requestVideo(View view) {
        mNodeUpdater.requestVideo(getContext());
    }

    void setMediaQuality(ENvMediaQuality mediaQuality) {
        // A quality change needs a connected camera service; after the channel switch, the
        // controller is shown again.
        NvCameraServiceCenter cameraService = model.deviceNode.getCameraService();
        if (cameraService.isNotConnected()) {
            LOG.warn("camera quality cannot be changed when service not available.");
            return;
        }
        cameraService.selectChannel(mediaQuality);
        mMediaController.show();
    }

    void doPlayLive() {
        // doOnSubscribe sits after subscribeOn, so the player reset and the task-type update run
        // on the calling thread before the AUTO channel is selected on IO. A null camera service
        // skips the selection.
        Observable.fromCallable(() -> {
            NvCameraServiceCenter cameraService = model.deviceNode.getCameraService();
            if (cameraService != null) {
                LOG.debug("select-channel: doPlayLive: auto");
                cameraService.selectChannel(ENvMediaQuality.AUTO);
            }
            return true;
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            mCameraPlayer.resetToPlayLive(model.microphoneOn.get());
            updatePlayerTaskType(false);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                result -> { },
                error -> LOG.error(Throwables.getStackTraceAsString(error)));
    }

    void replay(long playTime) {
        // Same pattern as doPlayLive: the player is reset to replay and the task type is set on
        // the calling thread, then a REPLAY audio-video channel is requested on IO for the
        // year-long window from playTime.
        Observable.fromCallable(() -> {
            NvCameraServiceCenter cameraService = model.deviceNode.getCameraService();
            long realTime = playTime;
            long rrealTime = playTime + 31536000000L;
            LOG.info("playback: time:{}~{}", realTime, rrealTime);
            cameraService.selectChannel(ENvCameraTaskType.REPLAY, ENvConnectionMediaType.AUDIO_VIDEO, ENvMediaQuality.AUTO, realTime, rrealTime);
            return true;
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            mCameraPlayer.resetToReplay();
            updatePlayerTaskType(true);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe (
                result -> { },
                error -> LOG.error(Throwables.getStackTraceAsString(error)));
    }

    /**
     * The listener fires only when the task type actually changes; repeated calls with the same
     * value do nothing.
     */
    void updatePlayerTaskType(boolean isReplay) {
        if (model.params.isReplay != isReplay) {
            model.params.isReplay = isReplay;
            if (playStatusListener != null) {
                playStatusListener.onPlayerTaskTypeChanged(isReplay);
            }
        }
    }

    /**
     * The progress dialog is shown first, then the answer runs on a new thread; exceptions from
     * answerDoorBell are logged and never reach the caller.
     */
    public void answerCall(ENvConnectionMediaType mediaType) {
        LOG.info("answerCall: mediaType={}", mediaType);
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        doExecuteAnswerDoorBell(mediaType);
    }

    @SuppressWarnings("unchecked")
    private void doExecuteAnswerDoorBell(ENvConnectionMediaType mediaType) {
        new Thread(() -> {
            try {
                model.deviceNode.answerDoorBell(mediaType, serviceHandler);
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        })
        .start();
    }
    public void cancelCall() {
        if (doorBellStateListener != null) {
            doorBellStateListener.onCallCanceled();
        }
    }

    private void resumeAfterCameraServiceStart() {
        // Runs on the main thread after the session starts: it syncs the controller's sound and
        // voice buttons with the model, then loads a thumbnail. Calls use only the default
        // drawable, while other sessions use the last saved image.
        if (mMediaController != null) {
            mMediaController.checkAndShowRecordTips();
        }
        binding.mediaController.setSoundState(model.speakerOn.get());
        binding.mediaController.setVoiceState(model.microphoneOn.get());

        if (model.isACall()) {
            binding.videoview.loadThumbnail(null, R.drawable.vuebell_default);
        } else {
            String fullPath = model.getLastImagePath(getContext());
            LOG.info("thumbPath:{}", fullPath);
            binding.videoview.loadThumbnail(fullPath, R.drawable.vuebell_default);
        }

        // A call starts video right away and shows loading. Offline devices go to
        // checkAndUpdatePlayerState, which shows retry unless the device came online in between.
        // Online devices play live only if the service handler allows it, and show loading.
        final boolean normalState;
        if (model.isACall()) {
            LOG.info("resume ring call ");
            normalState = false;
            startPlayVideo();
        } else if (!model.isOnline()) {
            normalState = true;
        } else {
            normalState = false;
            if (serviceHandler.canResumePlayer()) {
                play();
            }
        }

        if (normalState) {
            checkAndUpdatePlayerState();
        } else {
            setVideoLoading();
        }
    }

    public void showUnlockDialog() {
        final BaseActivity context = getContext();
        // The unlock icon is 48 dp square; confirming sends the unlock request to the device node
        // with no result callback, and cancel does nothing.
        int dp48 = (int)ViewUtils.getDimension(getContext(), 48);
        NVDialogFragment fragment = NVDialogFragment.newInstance(context, context.getString(R.string.unlock_tips), R.drawable.callin_unlock, dp48, dp48);
        fragment.setNegativeBtn(R.string.dialog_cancel, () -> {})
                .setPositiveBtn(R.string.dialog_confirm,
                         R.color.nvGreen,  () -> SimpleRequest.unlock(model.deviceNode, null));
        DialogUtils.showDialogFragment(context, fragment);
    }

    void setVideoLoading() {
        model.setVideoLoading();
    }

    void startPlayVideo() {
        // Cruise is restored from the button's tag before the view starts, so the state the user
        // chose earlier survives a restart.
        binding.videoview.setCruiseEnabled((boolean)binding.btnCruise.getTag());
        binding.videoview.start();
        mMediaController.show();
        model.setPlayerVideoPlaying(binding.videoview.getRendererType());
    }

    void setVideoPrepared() {
        model.setPlayerPrepared();
    }

    void updateRendererController(RendererType type) {
        model.updateRendererController(type);
    }

    void checkAndUpdatePlayerState() {
        boolean online = model.isOnline();
        if (online) {
            model.setPlayerPrepared();
        } else {
            showRetryUI();
        }
    }

    /**
     * On devices without two-way audio, the speaker and microphone cannot both be on. Turning the
     * speaker on saves and then clears the microphone state, while turning it off leaves the
     * microphone untouched.
     */
    void setAudioEnabled(boolean enabled) {
        LOG.info("android-audio: enabled={}", enabled);
        if (model.params != null && !model.params.canTwoWay) {
            if (enabled) {
                lastTalkState = model.microphoneOn.get();
                model.microphoneOn.set(false);
                mCameraPlayer.setAndroidMicrophoneEnabled(false);
            }
        }
        model.speakerOn.set(enabled);
        mCameraPlayer.setAndroidSpeakerEnabled(enabled);
    }

    /**
     * Mirror of setAudioEnabled. For example, with the speaker on, turning talk on mutes the
     * speaker and saves true; turning talk off later switches the speaker back on and clears the
     * saved flag.
     */
    void setTalkEnabled(boolean enabled) {
        LOG.info("android-microphone: enabled={}", enabled);
        if (model.params != null && !model.params.canTwoWay) {
            if (enabled) {
                lastAudioState = model.speakerOn.get();
                model.speakerOn.set(false);
                mCameraPlayer.setAndroidSpeakerEnabled(false);
            } else {
                if (lastAudioState) {
                    model.speakerOn.set(true);
                    mCameraPlayer.setAndroidSpeakerEnabled(true);
                    lastAudioState = false;
                }
            }
        }
        model.microphoneOn.set(enabled);
        mCameraPlayer.setAndroidMicrophoneEnabled(enabled);
    }

    /**
     * Requests the orientation change when the controller exists, then updates the model flag and
     * the controller's fullscreen icon either way.
     */
    public void setFullScreen(boolean full, boolean fromSensor) {
        LOG.debug("20170526-isFullScreen={}", full);
        if (sensorScreenOrientationController != null) {
            sensorScreenOrientationController.setScreenOrientation(getContext(), fromSensor, full, true);
        }
        model.isFullScreen.set(full);
        binding.mediaController.setFullScreen(full);
    }

    /**
     * During a call, touch is allowed only after the call is answered and only when the call is
     * neither audio-only nor video-only; outside a call it is always allowed.
     */
    boolean isTouchEnabled() {
        if (model.params.isACall) {
            if (!model.isCallAnswered) {
                return false;
            }
            if (model.isAudioOnly.get() || model.isVideoOnly) {
                return false;
            }
        }
        return true;
    }

    public void setOnPlayStatesUpdateListener(OnPlayStatesUpdateListener listener) {
        this.playStatusListener = listener;
        this.serviceHandler.setOnPlayStatesUpdateListener(listener);
    }

    /**
     * Starts live playback through doPlayLive after querying the model's seek-bar support.
     */
    void play() {
        model.hasPlaySeekBar();
        doPlayLive();
    }

    /**
     * PTZ commands need a connected service in live mode; the request takes the up/down pair
     * before the left/right pair.
     */
    public void requestCamPtzCtrl(boolean isLeft, int isLeftDegree, boolean isUp, int isUpDegree) {
        final NVLocalDeviceNode deviceNode = model.deviceNode;
        NvCameraServiceCenter cameraService = deviceNode.getCameraService();
        if (cameraService.isNotConnected() || cameraService.isNotInLiveMode()) {
            LOG.debug("PTZ: not in live mode or not connected!");
            return;
        }
        LOG.info("PTZ: left={}, lrDegree={}, up={}, udDegree={}", isLeft, isLeftDegree, isUp, isUpDegree);
        SimpleRequest.ptzControl(deviceNode, isUp, isUpDegree, isLeft, isLeftDegree, null);
    }

    /**
     * Sends the inverted light state and returns it; model.lightState is not changed here.
     */
    public boolean requestLightToggle() {
        boolean onOff = !model.lightState.get();
        SimpleRequest.lightControl(model.deviceNode, onOff, null);
        return onOff;
    }

    /**
     * Long press is allowed only on devices that support manual exposure, and never during replay
     * or doorbell sessions.
     */
    boolean canLongPress() {
        boolean supportManualExposure = model.deviceNode.supportManualExposure();
        if (!supportManualExposure)
            return false;
        if (serviceHandler.isReplay() || serviceHandler.isDoorBell())
            return false;
        return true;
    }

    private boolean startRecording() {
        // The click time is stored before the other checks, so even a click that starts nothing
        // opens a new one-second window. The method returns false when the click is ignored, when
        // already recording, or when there is no player; otherwise it returns the result of
        // startRecorder.
        final long now = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if (now - lastRecordClick < 1000) {
            return false;
        }
        lastRecordClick = now;
        if (!model.recording.get() && mCameraPlayer != null) {
            final String name = model.genMp4FileName();
            LOG.info("startRecording: {}, {}", model.getMediaSaveDir(), name);
            return mCameraPlayer.startRecorder(model.getMediaSaveDir(), name);
        }
        return false;
    }

    /**
     * isCurrent switches to live play at the current time. Otherwise a device without seek-bar
     * support shows a toast and resets the bar to now, and a device that has it shows loading and
     * replays from the chosen time.
     */
    private void handleStartToReplay(long mills, boolean isCurrent) {
        final MediaPlayerViewModel model = this.model;

        final String tz = model.deviceNode.timeZone;
        final long now = System.currentTimeMillis();

        if (isCurrent) {
            String replayTime = NvDateTimeUtils.getReplayTime(tz, now);
            LOG.info("try live play: mills:{}, curr:{}, tz:{}", now, replayTime, tz);
            setVideoLoading();
            doPlayLive();
        } else {
            if (!model.hasPlaySeekBar()) {
                Toast.makeText(getContext(), R.string.media_player_notice_camsd_unavail, Toast.LENGTH_SHORT).show();
                binding.playSeekbar.reset(now);
            } else {
                String replayTime = NvDateTimeUtils.getReplayTime(tz, mills);
                LOG.error("try replay: ts={}, gmt={}, tz:{}", mills, replayTime, tz);
                setVideoLoading();
                replay(mills);
            }
        }
    }

    /**
     * Retry UI is suppressed in audio-only mode; otherwise it is shown and the controller overlay
     * is hidden.
     */
    private void showRetryUI() {
        if (model.isAudioOnly.get())
            return;
        model.showRetryUI();
        mMediaController.hide();
    }

}
