/*
 * Receives camera-service callbacks, feeds each media frame to the real player, and posts every
 * event and a snapshot of frame timestamps to a handler on the main looper. All UI work happens on
 * that main-thread handler. Each event's task and connection type are stored right away on the
 * calling thread; the event is then dispatched by type on the main thread. The handlers for those
 * types update the view model, presenter, seek bar, media controller, player and doorbell dialogs.
 * resume() and pause() flip the resumed and interrupted flags. While interrupted, queued messages
 * are discarded, and several handlers act only while resumed.
 */
package com.melsatra.mynetvue4.view.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.camera.cmd.params.plugin.INvCameraPluginParam;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamAudio;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamFlip;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLullaby;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamPTZ;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamSDCard;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamSyncTime;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamTH;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamTimeZone;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamVolume;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.relay.ENvRelayClientLoginResult;
import com.melsatra.client.packet.relay.ENvRelayHangUpResult;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.INvCameraPlayer;
import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.INvCameraServiceCallback;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.camera.event.NvCameraServiceChannelEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceDoorBellAnsweredEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceDoorBellHangUpEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceErrorEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceLoginResultEvent;
import com.melsatra.client.service.camera.event.NvCameraServicePluginEvent;
import com.melsatra.client.service.camera.exception.ENvCameraControlError;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Callback sink registered with the camera service; it is also queried by the player screen
 * through isReplay, isDoorBell and canResumePlayer.
 */
public class SimpleCameraServiceHandler implements INvCameraServiceCallback {

    /**
     * The logger is named by the simple class name, not the fully qualified one.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SimpleCameraServiceHandler.class.getSimpleName());

    private final NVLocalDeviceNode          device;
    private final MediaPlayerViewBinding     binding;
    private final MediaPlayerViewPresenter   presenter;
    private final PresenterView              presenterView;
    private final SimpleCameraPlayer         cameraPlayer;
    private final INvCameraPlayer            realPlayer;
    private final SimpleProgressDialog       progressDialog;
    private final SimpleMediaController      mediaController;
    private final SimpleDeviceNodeUpdater    nodeUpdater;

    private OnCameraServiceInfoChangedListener infoChangedListener;

    /**
     * Both fields start null and are overwritten from every incoming event on the caller's thread,
     * before the event reaches the UI handler. isReplay and isDoorBell put the enum constant on
     * the left of ==, so a null here just yields false.
     */
    private ENvCameraTaskType taskType;                     // Attention: Maybe null
    private ENvCameraConnectionType connectionType;         // Attention: Maybe null

    /**
     * When true, CameraServiceUiHandler drops every message it handles, both service events and
     * streaming info, so nothing posted during a pause is applied later.
     */
    private boolean interrupted = false;
    /**
     * Consumed by canResumePlayer: it reads true exactly once and is cleared after that.
     */
    private boolean firstResume = true;
    /**
     * Gates the UI reactions that only make sense while the screen is in the foreground: prepared
     * state on disconnect, answering a doorbell call, and channel setup.
     */
    private boolean resumed = false;

    /**
     * Set after the first audio channel is handled, so the media controller is auto-shown at most
     * once per instance.
     */
    private boolean             hasReadPlugins     = false;

    private final CameraServiceUiHandler uiHandler;

    private DoorBellMediaStateListener doorBellStateListener;
    private OnPlayStatesUpdateListener playStatusListener;

    /**
     * realPlayer is taken from cameraPlayer once, here, so cameraPlayer must be non-null at
     * construction. The UI handler is created last, bound to the main looper and holding only a
     * weak reference to this object.
     */
    public SimpleCameraServiceHandler(MediaPlayerViewBinding binding, MediaPlayerViewPresenter presenter,
                                      NVLocalDeviceNode device, PresenterView presenterView,
                                      SimpleCameraPlayer cameraPlayer, SimpleProgressDialog progressDialog,
                                      SimpleMediaController mediaController, SimpleDeviceNodeUpdater updater) {
        this.device = device;
        this.binding = binding;
        this.presenter = presenter;
        this.presenterView = presenterView;
        this.cameraPlayer = cameraPlayer;
        this.realPlayer = cameraPlayer.getRealPlayer();
        this.progressDialog = progressDialog;
        this.mediaController = mediaController;
        this.nodeUpdater = updater;
        this.uiHandler = new CameraServiceUiHandler(this);
    }

    public void setInfoChangedListener(OnCameraServiceInfoChangedListener infoChangedListener) {
        this.infoChangedListener = infoChangedListener;
    }

    public void setDoorBellStateListener(DoorBellMediaStateListener doorBellStateListener) {
        this.doorBellStateListener = doorBellStateListener;
    }

    public void setOnPlayStatesUpdateListener(OnPlayStatesUpdateListener listener) {
        this.playStatusListener = listener;
    }

    /**
     * Either signal alone is enough. A REPLAY task or an AWS_S3 connection counts as replay even
     * if the other field is null or different.
     */
    boolean isReplay() {
        return ENvCameraTaskType.REPLAY == taskType
                || ENvCameraConnectionType.AWS_S3 == connectionType;
    }

    /**
     * Same pattern as isReplay: a DOORBELL_CALL task or a TCP_TRAN_RING connection is each
     * sufficient.
     */
    boolean isDoorBell() {
        return ENvCameraTaskType.DOORBELL_CALL == taskType
                || ENvCameraConnectionType.TCP_TRAN_RING == connectionType;
    }

    /**
     * Clearing interrupted lets the UI handler process messages posted from now on; messages
     * already dropped while paused are not recovered.
     */
    void resume() {
        this.resumed = true;
        this.interrupted = false;
    }

    /**
     * After this, handleMessage returns early for every message until resume() is called.
     */
    void pause() {
        this.resumed = false;
        this.interrupted = true;
    }

    @Override
    public void onCameraServiceEvent(@NonNull NvCameraServiceEvent event) {
        // These writes happen before posting, so isReplay/isDoorBell see the newest event's types
        // even while that event is still queued for the main thread.
        connectionType = event.getConnectionType();
        taskType = event.getTaskType();
        uiHandler.notifyServiceInfoUpdated(event);
    }

    /**
     *
     * @param mediaFrame  nullable
     */
    @Override
    public void onCameraServiceData(@Nullable NvCameraMediaFrame mediaFrame) {
        // The frame goes to the player first, then its timestamps are posted for display only when
        // a listener exists. A null frame is passed to feed unchanged, and
        // notifyStreamingInfoUpdated ignores it. Any exception is logged here and never thrown
        // back into the service.
        try {
            if (realPlayer != null) {
                realPlayer.feed(mediaFrame);
            }
            if (infoChangedListener != null) {
                uiHandler.notifyStreamingInfoUpdated(mediaFrame);
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    private void handleStreamingInfoUpdated(CameraStreamingInfo info) {
        if (infoChangedListener != null) {
            // Each timestamp is right-aligned in a 14-character field with a leading space for
            // non-negative values. For example, audioPTS 1234, videoPTS 5678 and a key frame give
            // "audio:" then ten spaces and 1234, then "; video(I):" then ten spaces and 5678.
            String msgFormat = "audio: % 14d; video(%s): % 14d";
            String videoKeyTag = info.isVideoKeyFrame ? "I" : "P";
            String text = String.format(msgFormat, info.audioPTS, videoKeyTag, info.videoPTS);
            infoChangedListener.onCameraServiceStreamInfoChanged(text);
        }
    }

    /**
     * Runs on the main thread via CameraServiceUiHandler. It first pushes a debug description to
     * the listener, then reacts to the event type.
     */
    private void handleCameraServiceEvent(@NonNull NvCameraServiceEvent event) {
        final ENvCameraServiceEventType type = event.getType();
        if (infoChangedListener != null) {
            String service = event.toString();
            StringBuilder builder = new StringBuilder();
            {
                // An empty event description becomes a newline so the "service: " line is still
                // terminated.
                if (TextUtils.isEmpty(service)) {
                    service =  "\n";
                }
                // Without a device node only the service line is written; otherwise camera info,
                // service and network status appear on three lines.
                if (device == null) {
                    builder.append("invalid device node!\n");
                    builder.append("service: " + service);
                } else {
                    builder.append("camera: " + device.getCameraServiceInfo());
                    builder.append("\nservice: " + service);
                    builder.append("\ndevice: " + device.getNetStatus());
                }
            }
            infoChangedListener.onCameraServiceInfoChanged(builder.toString());
        }
        // Types not listed here are ignored. A null type makes the switch throw
        // NullPointerException, which is caught and logged in handleMessage.
        switch (type) {
            case CAMERA_CONNECTING:
                onConnecting();
                break;
            case CAMERA_LOGIN_SUCCESS:
                onConnectionEstablished(event.getTaskType(), event.getMediaType());
                break;
            case CAMERA_CONNECTION_FAILED:
            case CAMERA_DISCONNECTED:
                onCameraDisconnected(event, type);
                break;
            case CAMERA_FEEDBACK_ERROR:
                // These casts rely on the event subclass matching its type. A mismatch throws
                // ClassCastException, which handleMessage logs.
                NvCameraServiceErrorEvent instance = (NvCameraServiceErrorEvent) event;
                onCameraErrorResponse(instance);
                break;
            case CAMERA_RELAY_LOGIN_RESULT:
                NvCameraServiceLoginResultEvent loginResult = (NvCameraServiceLoginResultEvent) event;
                onRelayLoginResult(loginResult);
                break;
            case CAMERA_PLUGIN_AVAILABLE:
                onPluginAvailable((NvCameraServicePluginEvent) event);
                break;
            case CAMERA_CHANNELS_AVAILABLE:
                onChannelAvailable((NvCameraServiceChannelEvent)event);
                break;
            case RELAY_DOORBELL_TIMEOUT:
                onDoorBellTimeout();
                break;
            case RELAY_DOORBELL_HANGUP_RESULT:
                onDoorBellHangUpResult((NvCameraServiceDoorBellHangUpEvent) event);
                break;
            case RELAY_DOORBELL_ANSWERED:
                NvCameraServiceDoorBellAnsweredEvent doorBellEvent = (NvCameraServiceDoorBellAnsweredEvent) event;
                onDoorBellAnswered(doorBellEvent);
                break;
            case RELAY_DOORBELL_CONNECTION_LOST:
                LOG.warn("doorbell connection lost!");
                break;
        }
    }

    private void onConnecting() {
        presenter.setVideoLoading();
    }

    /**
     * Shows loading only when the model reports the camera online, and always turns the phone
     * speaker off so stale audio does not play during reconnection.
     */
    private void onReconnect() {
        MediaPlayerViewModel model = binding.getModel();
        LOG.debug("onReconnect");
        if (model.isOnline()) {
            model.setVideoLoading();
        }
        if (cameraPlayer != null) {
            cameraPlayer.setAndroidSpeakerEnabled(false);
        }
    }

    /**
     * Both CAMERA_CONNECTION_FAILED and CAMERA_DISCONNECTED land here. The player is moved to the
     * prepared state only while resumed; otherwise the event is just logged.
     */
    private void onCameraDisconnected(NvCameraServiceEvent event, ENvCameraServiceEventType type) {
        LOG.info("type:{}, resumed:{}", type, resumed);
        if (resumed) {
            presenter.setVideoPrepared();
        }
    }

    /**
     * Only ring-call connections (TCP_TRAN_RING) are acted on, and only for the three results
     * listed; every other combination is just logged.
     */
    private void onRelayLoginResult(NvCameraServiceLoginResultEvent event) {
        final ENvCameraConnectionType connectionType = event.getConnectionType();
        final ENvRelayClientLoginResult result = event.getResult();
        LOG.warn("loginResult:{}, conn:{}", result, connectionType);
        if (ENvCameraConnectionType.TCP_TRAN_RING == connectionType) {
            switch (result) {
                case SESSION_CLOSED:// 会话已经关闭
                    onDoorBellSessionClose();
                    break;
                case ALREADY_LOGIN: // 已经有人接听
                    onDoorBellAlreadyAnswered();
                    break;
                case BAD_REQUEST:
                    LOG.error("bad request!!!");
                    break;
            }
        }
    }

    /**
     * Missing binding, presenter or error code ends handling after a log line, so every case below
     * can use them.
     */
    private void onCameraErrorResponse(NvCameraServiceErrorEvent event) {
        final ENvCameraControlError errorCode = event.getError();
        if (binding == null || presenter == null || errorCode == null) {
            LOG.warn("binding:{}, presenter:{}, err:{}", binding, presenter, errorCode);
            return;
        }
        LOG.info("err:{}", errorCode);
        final BaseActivity context = getContext();
        final MediaPlayerViewModel model = binding.getModel();
        switch (errorCode) {
            /* Nature: Need update */
            case INFO_OUT_OF_DATE:
            case DEVICE_OFFLINE:
                // Both stale-info and offline errors only schedule a device node refresh; playback
                // is not touched.
                nodeUpdater.update(context);//schedule a update.
                break;
            /* Nature: Callback failed: 读取平台用户上层接口回调失败, 重新回调读取 ticket */
            case GET_TICKET_FAILED:
                if (presenter != null) {
                    presenter.play();
                }
                break;
            case LOCAL_CONNECTION_ERROR:// 本地连接服务器连接错误
                if (presenter != null) {
                    presenter.checkAndUpdatePlayerState();
                }
                break;
            /* Nature: Camera connection list full */
            case CAMERA_SESSIONS_LIMIT_EXCESS:
            case CAMERA_CODEC_ERROR:
            case TRAN_LOGIN_FAILED:
            case CAMERA_UNKNOWN:    // 摄像机未知错误
                break;
            // During a call the token error is ignored. Otherwise the node's cached local key is
            // cleared, along with the model's key when a context exists. The updater then counts
            // the attempt and requests an update with both flags set.
            case CAMERA_TOKEN_INVALID:
                if (model == null || model.isACall()) {
                    break;
                } else {
                    if (model.deviceNode != null) {
                        model.deviceNode.localKey = null;
                        if (context != null) {
                            model.clearLocalKey();
                        }
                    }
                    nodeUpdater.count();
                    nodeUpdater.update(context, true, true);
                    break;
                }
            // When the requested replay file is missing, playback falls back to live and the seek
            // bar is reset to the current wall-clock time in milliseconds.
            case CAMERA_REPLAY_FILE_NOT_FOUND:
                // 摄像机指定的时间回放文件未找到
                if (presenter != null) {
                    presenter.doPlayLive();
                }
                binding.playSeekbar.reset(System.currentTimeMillis());
                break;
            default:
                if (presenter != null) {
                    presenter.checkAndUpdatePlayerState();
                }
                break;
        }
    }

    /**
     * A null type makes both flags false, so the presenter is told this is not a replay. The
     * doorbell answer path here uses customUI true and runs only while resumed.
     */
    private void onConnectionEstablished(@Nullable ENvCameraTaskType type, ENvConnectionMediaType mediaType) {
        final boolean taskReplay = (ENvCameraTaskType.REPLAY == type);
        final boolean taskDoorBell = (ENvCameraTaskType.DOORBELL_CALL == type);
        if (presenter != null) {
            presenter.updatePlayerTaskType(taskReplay);
        } else {
            LOG.warn("invalid presenter!");
        }
        if (taskDoorBell) {
            if (!resumed) {
                LOG.warn("ring call connected after onPause!");
            } else {
                boolean customUI = true;
                SimpleRingCallHandler.checkAnswerTheCall(binding, binding.getModel(), mediaController, progressDialog, doorBellStateListener, mediaType, customUI);
            }
        }
    }

    /**
     * A plugin without a param is logged and dropped. Otherwise the whole plugin is logged as
     * JSON, with a JSON failure only logged. Then the first matching param type in the chain is
     * applied. Every branch after the audio one dereferences the model directly, so it expects
     * binding.getModel() to be non-null.
     */
    private void onPluginAvailable(NvCameraServicePluginEvent event) {
        final NvCameraPluginInfo plugin = event.getPlugin();
        if (plugin == null || plugin.param == null) {
            LOG.error("binding:{}, plugin:{}, plugin.param:{}!", info(binding), info(plugin), plugin == null ? "N" : info(plugin.param));
            return;
        }
        final MediaPlayerViewModel model = binding.getModel();
        final INvCameraPluginParam param = plugin.param;
        try {
            LOG.info("{}, {}", param.getClass().getSimpleName(), plugin.writeToJSON().toString());
        } catch (JSONException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        // Nothing changes here: an audio-off report only logs a warning when the model says audio
        // may not be opened. A missing model or params is treated as allowing both audio and
        // two-way talk.
        if (param instanceof NvCameraPluginParamAudio) {
            if (!((NvCameraPluginParamAudio) param).audioOn) {
                boolean canAudioOpen = false;
                boolean canTwoWay = false;
                if (model == null || model.params == null) {
                    canAudioOpen = true;
                    canTwoWay = true;
                } else {
                    canAudioOpen = model.params.canAudioOpen;
                    canTwoWay = model.params.canTwoWay;
                }
                if (!canAudioOpen) {
                    LOG.warn("audio closed, open failed! canAudioOpen: {}, canTwoWay: {}, isReplay:{}", canAudioOpen, canTwoWay, model.params.isReplay);
                }
            }
        } else  if (param instanceof NvCameraPluginParamFlip) {
            // The stored flip flag is read later by onVideoChannelSelected, so a flip report that
            // arrives before the channel list decides how the video is oriented.
            if (model.params != null) {
                model.params.flipOn = ((NvCameraPluginParamFlip)param).flipOn;
            }
        } else  if (param instanceof NvCameraPluginParamLight) {
            NvCameraPluginParamLight light = (NvCameraPluginParamLight) param;
            model.updateCamLightState(light.lightOn);
            if (playStatusListener != null) {
                playStatusListener.onLightStatesUpdate(light);
            }
        } else  if (param instanceof NvCameraPluginParamLullaby) {
            model.updateCamLullabyName(((NvCameraPluginParamLullaby) param).name);
        } else  if (param instanceof NvCameraPluginParamPTZ) {
            model.updateCamPtzVal((NvCameraPluginParamPTZ) param);
        } else  if (param instanceof NvCameraPluginParamSDCard) {
            model.updateCamSDCardState(((NvCameraPluginParamSDCard)param).sdCardOn);
        } else  if (param instanceof NvCameraPluginParamSyncTime) {
            model.updateCamSyncTime((NvCameraPluginParamSyncTime) param);
        } else  if (param instanceof NvCameraPluginParamTH) {
            model.updateCamTH((NvCameraPluginParamTH) param);
        } else  if (param instanceof NvCameraPluginParamTimeZone) {
            // Besides updating the model, the seek bar gets the device's time zone so its timeline
            // is shown in the camera's local time.
            NvCameraPluginParamTimeZone zone = (NvCameraPluginParamTimeZone) param;
            model.updateCamTimeZone(zone.zone);
            final TimeZone timeZone = NvTimeZoneUtils.getDeviceTimeZone(zone.zone);
            LOG.info("tz:ID:{}, display:{}", timeZone.getID(), timeZone.getDisplayName());
            binding.playSeekbar.setTimeZone(timeZone);
        } else  if (param instanceof NvCameraPluginParamVolume) {
            model.updateCamVolume(((NvCameraPluginParamVolume) param).volume);
        } else  if (param instanceof NvCameraPluginParamWiFi) {
            model.updateCamWifi((NvCameraPluginParamWiFi) param);
        } else  if (param instanceof NvCameraPluginParamWiFiList) {
            model.updateCamWifiList((NvCameraPluginParamWiFiList) param);
        } else {
            LOG.debug("do nothing with: {}", param.getClass().getSimpleName());
        }
    }

    /**
     * startPlayVideo runs even when not resumed; everything after the resumed check (task type,
     * controller mode, per-channel setup) is skipped while paused.
     */
    private void onChannelAvailable(NvCameraServiceChannelEvent event) {
        presenter.startPlayVideo();

        final List<NvCameraChannelInfo> channels = event.getChannelList();
        final ENvCameraTaskType taskType = event.getTaskType();
        final ENvConnectionMediaType mediaType = event.getMediaType();

        if (!resumed) {
            return;
        }

        final boolean taskReplay = ENvCameraTaskType.REPLAY == taskType;
        if (presenter != null) {
            presenter.updatePlayerTaskType(taskReplay);
        }

        // The model refresh and controller mode switch are queued to the main thread through the
        // Rx main-thread scheduler rather than run inline.
        Observable
                .fromCallable(() -> {
                    final MediaPlayerViewModel model = binding.getModel();
                    if (model != null) {
                        model.updateStreamModeSpinnerState();
                    }
                    final MediaControllerView.DisplayMode mode = getCurrentPlayMode(taskType, mediaType);
                    if (mode != null) {
                        binding.mediaController.switchMode(mode);
                    }
                    return null;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // A null list is logged after the mode switch has already been queued, so the controller
        // mode still updates.
        if (channels == null) {
            LOG.error("channelInfo list null!");
            return;
        }
        // Channels are handled in list order; null entries and media types other than VIDEO or
        // AUDIO are skipped.
        for (NvCameraChannelInfo channel : channels) {
            if (channel == null) {
                continue;
            }
            if (channel.mediaType == ENvMediaChannelMediaType.VIDEO) {
                onVideoChannelSelected(channel);
            } else if (channel.mediaType == ENvMediaChannelMediaType.AUDIO) {
                onAudioChannelSelected(channel, taskType, mediaType);
            }
        }
    }

    /**
     * Needs context, binding and presenter, or it logs and returns. It sets the audio stream,
     * applies the model's speaker setting, and may answer a ring call. On the first audio channel
     * of an audio-and-video session it also shows the controller.
     */
    private void onAudioChannelSelected(NvCameraChannelInfo info, final ENvCameraTaskType type, final ENvConnectionMediaType mediaType) {
        final BaseActivity context = getContext();
        if (context == null || binding == null || presenter == null) {
            LOG.error("activity:{}, binding:{}, presenter:{}", info(context), info(binding), info(presenter));
            return;
        }
        final MediaPlayerViewModel model = binding.getModel();
        if (cameraPlayer != null) {
            cameraPlayer.setAudioInfo(info, false);
            cameraPlayer.setAndroidSpeakerEnabled(model.speakerOn.get());
        }
        final boolean taskDoorBell = (ENvCameraTaskType.DOORBELL_CALL == type);
        final boolean flagDoorBell = model.isACall();
        LOG.info("taskDoorBell:{}, flagDoorBell:{}", taskDoorBell, flagDoorBell);

        // Answer the ring call on the main thread.
        if (taskDoorBell || flagDoorBell) {
            Observable
                    .fromCallable(() -> {
                        SimpleRingCallHandler.checkAnswerTheCall(
                                binding, model, mediaController, progressDialog, doorBellStateListener,
                                mediaType, false);
                        return null;
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }

        // The controller is auto-shown only the first time, and only when the session is neither
        // video-only nor audio-only. hasReadPlugins is set afterwards regardless.
        if (mediaController != null && !this.hasReadPlugins && !model.isVideoOnly && !model.isAudioOnly.get()) {
            mediaController.show();
        }
        this.hasReadPlugins = true;
    }

    /**
     * Needs context, binding and presenter. The flip flag comes from params, set earlier by a flip
     * plugin event, and player state is reset before the new video info is applied. View updates
     * are queued to the main thread.
     */
    private void onVideoChannelSelected(NvCameraChannelInfo info) {
        final BaseActivity context = getContext();
        if (context == null || binding == null || presenter == null) {
            LOG.error("activity:{}, binding:{}, presenter:{}", info(context), info(binding), info(presenter));
            return;
        }
        final MediaPlayerViewModel model = binding.getModel();
        final String sn = model.getSerialNumber();
        // The cast assumes a video channel carries NvCameraChannelParamVideo. A null param is
        // allowed and only skips the size and time updates below.
        final NvCameraChannelParamVideo videoParam = (NvCameraChannelParamVideo) info.param;

        boolean flip = false;
        if (model.params == null) {
            LOG.warn("invalid: model.params null");
        } else {
            flip = model.params.flipOn;
            LOG.info("flip:{}",  model.params.flipOn);
        }

        if (cameraPlayer != null) {
            cameraPlayer.resetState();
            cameraPlayer.setVideoInfo(context, info, sn, flip);
        }

        Observable
                .fromCallable(() -> {

                    if (presenterView != null && videoParam != null) {
                        presenterView.onVideoSizeChanged(videoParam.width, videoParam.height);
                        if (model.params != null && model.params.support3D) {
                            PreferencesUtils.saveVideoParams(context, model.getSerialNumber(), videoParam);
                        }
                    }

                    model.setPlayerVideoPlaying(binding.videoview.getRendererType());
                    if (videoParam != null) {
                        // playTime is in seconds and the seek bar takes milliseconds; for example,
                        // 120 becomes 120000.
                        binding.playSeekbar.reset(videoParam.playTime * 1000L);
                        binding.playSeekbar.resetDayOffset();
                        // The start time is reset in replay mode only when params exist and report
                        // isReplay; otherwise false is passed.
                        binding.videoview.resetStartTime(videoParam.playTime, model.params != null && model.params.isReplay);
                    }

                    return null;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Maps task and media type to a controller mode. REPLAY gives REPLAY, and a doorbell call
     * picks by media type, e.g. DOORBELL_CALL with VIDEO_ONLY gives RING_VIDEO_ONLY. Any other
     * non-null type falls through to LIVE, and a null type or null doorbell media type throws
     * NullPointerException.
     */
    private MediaControllerView.DisplayMode getCurrentPlayMode(ENvCameraTaskType type, ENvConnectionMediaType mediaType) {
        switch (type) {
            case REPLAY:
                return MediaControllerView.DisplayMode.REPLAY;
            case DOORBELL_CALL:
                switch (mediaType) {
                    case AUDIO_ONLY:
                        return MediaControllerView.DisplayMode.AUDIO_ONLY;
                    case VIDEO_ONLY:
                        return MediaControllerView.DisplayMode.RING_VIDEO_ONLY;
                    case AUDIO_VIDEO:
                        return MediaControllerView.DisplayMode.RING_AUDIO_VIDEO;
                    default:
                        return MediaControllerView.DisplayMode.DEFAULT;
                }
            default:
                // NOP: LIVE
                break;
        }
        return MediaControllerView.DisplayMode.LIVE;
    }

    /**
     * The tag string becomes the dialog fragment tag.
     */
    private void onDoorBellTimeout() {
        showDoorBellResultDialog(R.string.ringcall_timeout, "connection_lost");
    }

    private void onDoorBellSessionClose() {
        showDoorBellResultDialog(R.string.ringcall_session_close, "session_closed");
    }

    @Deprecated
    private void onDoorBellAnswered(NvCameraServiceDoorBellAnsweredEvent event) {
        LOG.warn("msg: {}", event.getMessage());
    }

    /**
     * Another client answered the call first: a short toast is shown when a context exists, and
     * the call is marked accepted in the model.
     */
    private void onDoorBellAlreadyAnswered() {
        final BaseActivity context = getContext();
        if (context != null) {
            Toast.makeText(context, R.string.ringcall_already_login, Toast.LENGTH_SHORT).show();
        }
        if (binding.getModel() != null) {
            binding.getModel().isTheCallAccepted.set(true);
        }
    }

    /**
     * The hang-up result is logged and passed on to the doorbell listener, if one is set, whether
     * or not it succeeded.
     */
    private void onDoorBellHangUpResult(NvCameraServiceDoorBellHangUpEvent event) {
        final ENvRelayHangUpResult result = event.getResult();
        LOG.warn("result:{}, success:{}", result, event.isSuccess());
        if (doorBellStateListener != null) {
            doorBellStateListener.onHangUpWithMessageCompleted(result);
        }
    }

    /**
     * Stops the ring notifier and records in preferences that no ring call is playing, then shows
     * a dialog. Its "got it" button cancels the call through the listener, and finishOnDismiss is
     * set. Without a context nothing happens, including the notifier stop.
     */
    private void showDoorBellResultDialog(@StringRes int msgRes, String tag) {
        BaseActivity context = getContext();
        if (context == null) {
            LOG.warn("invalid: ctx null, tag:{}", tag);
            return;
        }
        if (doorBellStateListener != null) {
            doorBellStateListener.stopNotifier();
        }
        PreferencesUtils.setRingCallNotPlaying(context);
        NVDialogFragment fragment = NVDialogFragment
                .newInstance(context, msgRes)
                .setPositiveBtnDissmiss(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                if (doorBellStateListener != null) {
                                    doorBellStateListener.onCallCanceled();
                                }
                            }
                        }, true
                )
                .finishOnDismiss(true);
        // A null tag uses the untagged overload; both callers here pass a tag.
        if (tag != null) {
            DialogUtils.showDialogFragment(context, fragment, tag);
        } else {
            DialogUtils.showDialogFragment(context, fragment);
        }
    }

    /**
     * The presenter's context is preferred. Without a presenter, the binding root's context is
     * cast to BaseActivity, so that view must live in a BaseActivity. It returns null when both
     * are missing.
     */
    private BaseActivity getContext() {
        return  presenter != null ? presenter.getContext()
                : binding != null ? (BaseActivity)binding.getRoot().getContext() : null;
    }

    /**
     * Returns false on the first call and true on every later call. The first call returns false
     * and clears firstResume, and later calls return true.
     */
    public boolean canResumePlayer() {
        boolean ret = firstResume;
        firstResume = false;
        return !ret;
    }

    /**
     * Logs only presence ("Y") or absence ("N"), so objects are never printed with toString.
     */
    private static String info(Object obj) {
        return obj == null ? "N" : "Y";
    }

    //-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------

    private static class CameraServiceUiHandler extends Handler {

        /**
         * What codes handleMessage switches on: 0 carries an NvCameraServiceEvent and 1 carries a
         * CameraStreamingInfo snapshot.
         */
        private final static int MSG_SERVICE_EVENT = 0;
        private final static int MSG_STREAMING_INFO = 1;

        /**
         * The weak reference keeps queued messages from holding the outer handler alive after it
         * is released; messages arriving after that are dropped.
         */
        private final WeakReference<SimpleCameraServiceHandler> reference;
        /**
         * Running record of the latest audio and video timestamps. It also serves as the lock in
         * notifyStreamingInfoUpdated and is never reassigned.
         */
        private CameraStreamingInfo latestInfo;

        CameraServiceUiHandler(@NonNull SimpleCameraServiceHandler handler) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(handler);
            latestInfo = new CameraStreamingInfo();
        }

        void notifyServiceInfoUpdated(@NonNull NvCameraServiceEvent event) {
            // The event object itself is posted, so the main thread sees the same instance the
            // service passed in.
            Message.obtain(this, MSG_SERVICE_EVENT, event).sendToTarget();
        }

        void notifyStreamingInfoUpdated(@Nullable NvCameraMediaFrame mediaFrame) {
            // Locking keeps concurrent frames from interleaving their updates. A copy is posted so
            // the main thread formats a fixed snapshot while the shared record keeps changing.
            synchronized (latestInfo) {
                if (mediaFrame == null) {
                    return;
                }
                latestInfo.updateBy(mediaFrame);
                Message.obtain(this, MSG_STREAMING_INFO, latestInfo.copy()).sendToTarget();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Messages are discarded if the outer object is gone or paused. Discarded events
                // are not replayed on resume.
                final SimpleCameraServiceHandler handler = reference.get();
                if (handler == null || handler.interrupted) {
                    return;
                }
                switch (msg.what) {
                    case MSG_SERVICE_EVENT:
                        NvCameraServiceEvent event = (NvCameraServiceEvent) msg.obj;
                        handler.handleCameraServiceEvent(event);
                        break;
                    case MSG_STREAMING_INFO:
                        handler.handleStreamingInfoUpdated((CameraStreamingInfo)msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LOG.error("err:{}", Throwables.getStackTraceAsString(e));
            }
        }
    }

    /**
     * Mutable timestamp record: each field keeps the last value seen for its stream until a newer
     * frame of that kind replaces it.
     */
    private static class CameraStreamingInfo {
        public long     audioPTS;
        public long     videoPTS;
        public boolean  isVideoKeyFrame;

        public CameraStreamingInfo() { }

        CameraStreamingInfo(long audioPTS, long videoPTS, boolean keyFrame) {
            this.audioPTS = audioPTS;
            this.videoPTS = videoPTS;
            this.isVideoKeyFrame = keyFrame;
        }

        /**
         * A video frame updates the video timestamp and key-frame flag, and an audio frame updates
         * only the audio timestamp. For example, after audio 100 then a P-frame at 90, the record
         * holds audio 100, video 90, not key. A frame that is neither leaves it unchanged.
         */
        public void updateBy(NvCameraMediaFrame mediaFrame) {
            if (mediaFrame.isVideoFrame()) {
                this.videoPTS = mediaFrame.getPTS();
                this.isVideoKeyFrame = mediaFrame.isVideoKeyFrame();
            } else if (mediaFrame.isAudioFrame()){
                this.audioPTS = mediaFrame.getPTS();
            }
        }

        /**
         * A new object with the same three values, so later updates to the original do not affect
         * the posted snapshot.
         */
        public CameraStreamingInfo copy() {
            return new CameraStreamingInfo(this.audioPTS, this.videoPTS, this.isVideoKeyFrame);
        }
    }
}
