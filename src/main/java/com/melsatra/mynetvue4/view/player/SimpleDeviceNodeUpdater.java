/*
 * Refreshes the player's device node from the device manager and applies the result to the model,
 * the bound views and the retry logic. update fetches live info through NVUtils.request, copies
 * IoT shadow info onto nodes that support it, and hands the node to notifyDeviceNodeChanged, which
 * merges it into the model's node and calls updatePlayParams to reapply name, time zone, seek and
 * controller settings. requestVideo then resumes the presenter when the node is connectable, or
 * calls update again while the UI is offline, with retryCount capping that loop. isDevRefreshing
 * lets only one refresh run at a time, and release unsubscribes both stored subscriptions.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.iot.NvIoTClient;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SimpleDeviceNodeUpdater {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleDeviceNodeUpdater.class.getSimpleName());

    /**
     * Attempts per retry cycle: while retryCount is below this, a finished refresh (with
     * needRetry) calls requestVideo; on reaching it the counter goes back to zero and no further
     * retry is made. For example, the third attempt sees 3 and stops.
     */
    private static final int UPDATE_DEVICE_NODE_MAX_TIMES = 3;
    /**
     * Threshold for retryGetLiveInfoCount: at 2 or more, a refresh made with useTran clears
     * upnpEnabled on the incoming node before merging.
     */
    private static final int UPDATE_LIVE_INFO_MAX_TIMES = 2;

    private final MediaPlayerViewBinding mViewBinding;
    private final DeviceManager mDeviceManager;

    private SimpleMediaController mMediaController;
    private SimpleCameraPlayer mCameraPlayer;
    private PresenterView mPresenterView;
    private OnDeviceNodeUpdateListener onDeviceNodeUpdateListener;

    /**
     * Incremented inside each background request and zeroed by reset() once video resumes, or on
     * hitting the cap.
     */
    private int retryCount = 0;
    /**
     * Grows only through count(); compared against UPDATE_LIVE_INFO_MAX_TIMES in
     * notifyDeviceNodeChanged.
     */
    private int retryGetLiveInfoCount = 0;
    /**
     * Set before a request and cleared in both the result and error callbacks; while it is set,
     * calls to update are dropped rather than queued.
     */
    private boolean isDevRefreshing = false;
    private Subscription taskRefreshNode;
    private Subscription taskRefreshTimeZone;

    public interface OnDeviceTimeZoneChangedListener {
        void onDeviceTimeZoneChanged();
    }

    SimpleDeviceNodeUpdater(MediaPlayerViewBinding viewBinding,
                            DeviceManager deviceManager,
                            SimpleCameraPlayer Player,
                            SimpleMediaController mediaController) {
        this.mViewBinding = viewBinding;
        this.mDeviceManager = deviceManager;
        this.mMediaController = mediaController;
        this.mCameraPlayer = Player;
    }

    void setListener(OnDeviceNodeUpdateListener onDeviceNodeUpdateListener) {
        this.onDeviceNodeUpdateListener = onDeviceNodeUpdateListener;
    }

    void setPresenterView(PresenterView presenterView) {
        this.mPresenterView = presenterView;
    }

    /**
     * Called after presenter.resume() so the next failure cycle gets the full number of attempts.
     */
    void reset() {
        retryCount = 0;
    }

    void release() {
        RxJavaUtils.unsubscribe(taskRefreshNode);
        RxJavaUtils.unsubscribe(taskRefreshTimeZone);
    }

    void update(final Context context) {
        update(context, true);
    }

    void update(final Context context, final boolean needRetry) {
        update(context, needRetry, false);
    }

    /**
     * Lets callers report a failed live-info attempt. Once this has run twice, refreshes requested
     * with useTran switch upnp off for that merge.
     */
    void count() {
        retryGetLiveInfoCount ++;
        LOG.info("retryGetLiveInfoCount:{}", retryGetLiveInfoCount);
    }

    /**
     * needRetry decides whether requestVideo runs after the result; useTran allows forcing upnp
     * off after repeated live-info failures. The endpoint and ID come from the model's node as it
     * is when this is called.
     */
    void update(final Context context, final boolean needRetry, boolean useTran) {
        if(isDevRefreshing) {
            return;
        }
        final MediaPlayerViewModel model = mViewBinding.getModel();
        final NVLocalDeviceNode deviceNode = model.deviceNode;
        LOG.info("update device info...");
        isDevRefreshing = true;
        // The loading state is set only for an online model; an offline UI is left as it is.
        if(model.isOnline()) {
            model.setVideoLoading();
        }

        // Drops any pending refresh so that only the newest request reaches the callbacks.
        RxJavaUtils.unsubscribe(taskRefreshNode);
        taskRefreshNode = NVUtils.request(() -> {
            // Counted inside the request, so attempts that later throw are included too.
            retryCount ++;
            NVLocalWebGetDeviceLiveInfoResponse response = mDeviceManager.getDeviceLiveInfo(deviceNode.webEndpoint, deviceNode.deviceID);
            if (response != null && response.deviceNode != null) {
                // For IoT-capable nodes, shadow info from the IoT client is copied onto the fresh
                // node; with no client, the node is returned without it.
                if (response.deviceNode.supportVersionIoT()) {
                    NvIoTClient iotClient = NvManagers.SERVICE.iot().getIotClient(response.deviceNode);
                    if (iotClient != null) {
                        iotClient.assignShadowInfoToNode(response.deviceNode);
                    }
                }
                return response.deviceNode;
            }
            return null;
        }, newNode ->
        {
            isDevRefreshing = false;
            // A missing response or node does not trigger a retry; the presenter re-evaluates the
            // player state instead.
            if(newNode == null) {
                LOG.warn("get null device !!!");
                mViewBinding.getPresenter().checkAndUpdatePlayerState();
            }
            else {
                notifyDeviceNodeChanged(context, model, newNode, needRetry, useTran);
            }
        }, throwable -> {
            isDevRefreshing = false;
            LOG.error("retry({}): {}", retryCount, Throwables.getStackTraceAsString(throwable));
            // On failure, below the cap and with needRetry, video is requested again, which can
            // re-enter update; at the cap the counter resets and the loop ends.
            if(retryCount < UPDATE_DEVICE_NODE_MAX_TIMES) {
                if (needRetry) {
                    requestVideo(context);
                }
            }
            else {
                retryCount = 0;
            }
        });

    }

    private void notifyDeviceNodeChanged(final Context context, final MediaPlayerViewModel model, NVLocalDeviceNode newNode, final boolean needRetry, final boolean useTran) {
        LOG.debug("device node updated.");
        boolean isOnceUseTran = false;
        // All three must hold: count() has run at least twice, the node reports upnp, and the
        // caller passed useTran. The flag is cleared on the incoming node, and isOnceUseTran is
        // passed to the merge.
        if (retryGetLiveInfoCount >= UPDATE_LIVE_INFO_MAX_TIMES && newNode.upnpEnabled && useTran) {
            isOnceUseTran = true;
            LOG.warn("retryGetLiveInfoCount cause max, use tran");
            newNode.upnpEnabled = false;
        }
        // The first node is adopted as it is; later ones are merged into the existing object
        // through assignFromAny, which also refreshes params.
        if(model.deviceNode == null) {
            model.deviceNode = newNode;
        }
        else {
            updateDeviceNode(model.deviceNode, model.params, newNode, isOnceUseTran);
        }
        // Uses model.deviceNode, the merged result, not the raw incoming node.
        updatePlayParams(context, model.deviceNode);
        if(onDeviceNodeUpdateListener != null) onDeviceNodeUpdateListener.onDeviceNodeUpdate(model.deviceNode);
        LOG.warn("updateDevive({}): mediaModule null! node={}", retryCount, FastJSONUtils.toJSONString(newNode));
        // Same cap rule as the error path: retry below 3 with needRetry, otherwise reset the
        // counter.
        if (retryCount < UPDATE_DEVICE_NODE_MAX_TIMES) {
            if (needRetry) {
                requestVideo(context);
            }
        } else {
            retryCount = 0;
        }
    }

    /**
     * Returns after logging if the context, node, binding, model or params are missing.
     * params.update runs first, so the offline tip shows the refreshed device name.
     */
    public void updatePlayParams(Context context, NVLocalDeviceNode node) {
        if(context == null || node == null || mViewBinding == null) {
            LOG.warn("invalid: ctx:{}, node:{}, binding:{}", context, node, mViewBinding);
            return;
        }
        final MediaPlayerViewModel model = mViewBinding.getModel();
        if(model == null || model.params == null) {
            LOG.warn("invalid: model:{}", model);
            return;
        }

        final MediaPlayerParam params = model.params;

        // update the device name and reset retry view
        params.update(node);
        String offlineTips = String.format(context.getString(R.string.offline_tips), params.deviceName);
        mViewBinding.txtRetryPlayTip.setText(offlineTips);

        // update play params
        mViewBinding.videoview.setDeviceNode(model.deviceNode);
        TimeZone tz = NvTimeZoneUtils.getTimeZoneCompat(node);
        mViewBinding.playSeekbar.setTimeZone(tz);

        // Seeking is allowed unless the model has a full-record trial; in that case it needs the
        // SD card to be on.
        mViewBinding.playSeekbar.setCanSeek(!model.hasFullRecordTrial() || model.params.sdcardOn);
        // Resets the controller to DEFAULT; the call branch below overrides it with
        // RING_VIDEO_ONLY, so this order matters.
        mViewBinding.mediaController.switchMode(MediaControllerView.DisplayMode.DEFAULT);

        // update model
        model.setLocalDeviceNode(node);
        model.initSpeakerAndMicState();
        if(mPresenterView != null)
        mPresenterView.on3DSupportedChecked(node.support3D());
        // A call puts the model in video-only mode, which also stops SimpleMediaController.show
        // from showing the controller.
        if(params.isACall) {
            model.isVideoOnly = true;
            mViewBinding.mediaController.switchMode(MediaControllerView.DisplayMode.RING_VIDEO_ONLY);
            mMediaController.hide();
        }
        // For 3D devices, any video params saved for this serial number are pushed to the player
        // and the presenter.
        if(params.support3D) {
            NvCameraChannelParamVideo channelParamVideo = PreferencesUtils.loadVideoParams(context, model.getSerialNumber());
            if (channelParamVideo != null) {
                mCameraPlayer.setVideoInfo(channelParamVideo);
                if(mPresenterView != null)
                mPresenterView.onVideoSizeChanged(channelParamVideo.width, channelParamVideo.height);
            }
        }
        // Camera II gets its own list of stream options; other devices keep the spinner's current
        // adapter.
        if(params.isCameraII) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.video_stream_str_array_cam_ii, R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            mViewBinding.videoStreamSpinner.setAdapter(adapter);
        }
    }

    /**
     * A connectable node resumes playback and resets the retry count. Otherwise an offline UI
     * triggers update(context) with needRetry true, a loop bounded by retryCount, and any other UI
     * asks the presenter to recheck its state.
     */
    void requestVideo(Context context) {
        MediaPlayerViewModel model = mViewBinding.getModel();
        MediaPlayerViewPresenter presenter = mViewBinding.getPresenter();
        if(!NVLocalDeviceNode.isConnectable(model.deviceNode)) {
            if(model.isOfflineUI()) {
                LOG.info("updating device node...");
                update(context);
            }
            else {
                LOG.info("retry play later...");
                mViewBinding.getPresenter().checkAndUpdatePlayerState();
            }
        } else {
            presenter.resume();
            reset();
        }
    }

    /**
     * Runs HistoryUtils.checkTimeZone on the io scheduler and calls the listener on the main
     * thread; errors are only logged. The subscription is stored so release can unsubscribe it.
     */
    public void updateTimeZone(NVLocalDeviceNode node, OnDeviceTimeZoneChangedListener listener) {
        taskRefreshTimeZone = Observable.fromCallable(() -> {
            HistoryUtils.checkTimeZone(node);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (o) -> {
                    if(listener != null)  listener.onDeviceTimeZoneChanged();
                },
                (e) -> LOG.error(Throwables.getStackTraceAsString(e)));
    }

    /**
     * Merges newDevice into device in place, refreshes params from the merged node and returns the
     * same object; a null newDevice leaves both unchanged.
     */
    private static NVLocalDeviceNode updateDeviceNode (
            NVLocalDeviceNode device,
            MediaPlayerParam params,
            NVLocalDeviceNode newDevice,
            boolean isOnceUseTran) {
        if(newDevice == null) return device;
        device.assignFromAny(newDevice, isOnceUseTran);
        params.update(device);
        return device;
    }

}
