/*
 * Holds the observable UI state of a camera player screen: data-binding visibility ints and
 * booleans that layouts bind to, plus plain fields that cache camera plugin values. Player events
 * (loading, prepared, video playing, video stopped, retry) each set a fixed group of these
 * observables, so the overlays change together. Most checks read the MediaPlayerParam given at
 * construction, and a null params makes every params-based query return false or null. The device
 * node passed in decides talk support, and params decides whether the time seek bar starts
 * visible.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginLullabyName;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamPTZ;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamSyncTime;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamTH;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.camera.utils.NvCameraAbility;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.business.util.NVBusinessUtil;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.NVUtils;

import java.io.FileOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unused"})
public class MediaPlayerViewModel extends BaseModel {

    // Logger named by the simple class name rather than the full class name.
    final private static Logger LOG = LoggerFactory.getLogger(MediaPlayerViewModel.class.getSimpleName());

    /* 摄像机本地设备信息 */
    private NvCameraPluginParamTH camParamTH;
    // These camera values hold whatever the matching updateCam* method last received; each setter
    // replaces the field outright.
    private ENvCameraPluginLullabyName lullabyName;
    private NvCameraPluginParamSyncTime syncTime;
    private int camTimeZone;
    private NvCameraPluginParamWiFiList camWifiList;
    private int camVolume;
    private NvCameraPluginParamWiFi camWifi;
    private NvCameraPluginParamPTZ ptzState;
    /* 播放器初次链接资源 */
    public ObservableInt firstPlayVisibility       = new ObservableInt(View.VISIBLE);

    /* 播放UI按钮， 用于唤起播放视频 */
    public ObservableInt btnPlayVisibility           = new ObservableInt(View.GONE);

    /* loading UI */
    public ObservableInt loadingVisibility           = new ObservableInt(View.GONE);

    /* 电话从响铃到接通的时候使用 */
    public ObservableBoolean isTheCallAccepted       = new ObservableBoolean(false);

    /* 音频播放: 未打开摄像机数据通道， 常见于仅播放音频的情况  */
    public ObservableBoolean isAudioOnly        = new ObservableBoolean(false);

    /* 设备离线UI */
    public ObservableInt retryPlayVisibility     = new ObservableInt(View.GONE);

    /* 播放控制： 进度条、时间显示开始、快进、/暂停/ 声音/ 录制 */
    public ObservableInt mediaControllerVisiblility  = new ObservableInt(View.GONE);

    /* 视频选择: 高清， 中清， 流畅 */
    public ObservableInt videoModeSpinnerVisibility  = new ObservableInt(View.GONE);

    /* 视频模式: ‘实景’、‘拼接360’ */
    public ObservableInt renderModeSpinnerVisibility = new ObservableInt(View.GONE);

    // Cruise button: shown only when params.support3D is set and the renderer type supports
    // cruise, and hidden again by setPlayerPrepared.
    public ObservableInt btnCruiseVisibility        = new ObservableInt(View.GONE);

    /* 时移时间进度条 */
    public ObservableInt timeSeekBarVisibility = new ObservableInt(View.GONE);

    /* seek-bar 拖动的时候显示时间 */
    public ObservableInt timeSeekBarTipVisibility = new ObservableInt(View.GONE);
    // Text of the tip shown while the seek bar is dragged; starts empty.
    public ObservableField<String> timeSeekBarTipText = new ObservableField<>("");

    /* 视频状态, ‘是，TFTP’ */
    public ObservableBoolean videoOn        = new ObservableBoolean(false);

    /* 扬声器状态, ‘是，TFTP’ */
    public ObservableBoolean speakerOn      = new ObservableBoolean(true);

    // Microphone starts off, and initSpeakerAndMicState keeps it off when it applies the defaults.
    public ObservableBoolean microphoneOn   = new ObservableBoolean(false);
    /* 录像状态： ‘录像中’， ‘’ */
    public ObservableField<String> recordingText = new ObservableField<>("");
    /* 录像状态, ‘是，TFTP’ */
    public ObservableBoolean recording      = new ObservableBoolean(false);
    /* 横竖屏状态, ‘是，TFTP’ */
    public ObservableBoolean isFullScreen   = new ObservableBoolean(false);
    /* 头灯状态, ‘是，TFTP’，橙色表示打开， 灰色表示关闭 */
    public ObservableBoolean lightState     = new ObservableBoolean(false);
    /* 是否支持对讲 */
    public ObservableBoolean canTalk        = new ObservableBoolean(false);


    /* 电话接通状态, ‘是，TFTP’ */
    public boolean isCallAnswered   = false;
    /* 单纯视频 */
    public boolean isVideoOnly      = false;
    /* If used， this will auto-hidden with media-controller */
    public boolean isPlaySeekBarAutoHidden  = false;
    // Makes initSpeakerAndMicState apply its defaults only once, so later speaker or mic toggles
    // are not overwritten.
    public boolean hasInitSpeakerAndMicState = false;
    // Null until updateRendererController runs; setMediaControllerVisible passes it back in, and
    // that method then falls back to RendererType.SIMPLE.
    private RendererType rendererType;
    // May be null; the getters below test for null before reading it.
    public MediaPlayerParam params;
    // Used as a fallback by isOnline and to locate the last picture in getLastImagePath.
    protected NVLocalDeviceNode deviceNode;
    // Set by saveCaptureImage before the PNG is written, so it keeps the path even when writing
    // throws; null before any capture.
    private String snapshotPath;

    // params must be assigned first, because setLocalDeviceNode calls hasPlaySeekBar, which reads
    // params; in the other order the seek bar would start hidden.
    public MediaPlayerViewModel(NVLocalDeviceNode deviceNode, MediaPlayerParam params) {
        this.params = params;
        setLocalDeviceNode(deviceNode);
    }
    // Stores the node and sets canTalk from its ability string when that string is non-empty,
    // otherwise to true for a CameraII device; if neither applies, canTalk keeps its current
    // value. Errors are logged, and the seek-bar visibility is still set afterwards.
    public void setLocalDeviceNode(NVLocalDeviceNode node) {

        deviceNode = node;

        // Local values used only in the debug log below; timezone is never changed from its
        // starting value.
        String timezone = "GMT+00:00";
        int firmware = 0;
        if(this.deviceNode != null) {
            try {
                NvCameraAbility ability = null;
                // A capability object is built only when the node carries an ability string.
                if(!TextUtils.isEmpty(deviceNode.ability)) ability = new NvCameraAbility(deviceNode);


                firmware    = NVBusinessUtil.getCameraRomVerNum(deviceNode);
                // The parsed ability takes priority over the firmware-family check.
                if(ability != null) canTalk.set(ability.canTalk());
                else if(NvCameraFirmwareUtils.isCameraII(deviceNode)) canTalk.set(true);

            } catch (Exception e) {
                // The exception is swallowed so that the seek-bar visibility below is still set.
                LOG.error("setLocalDeviceNode: {}", Throwables.getStackTraceAsString(e));

            }
        }
        LOG.debug("cam: timezone={}, firmware={}", timezone, firmware);
        // Runs even when the node is null, since it depends only on params.
        timeSeekBarVisibility.set(hasPlaySeekBar() ? View.VISIBLE : View.GONE);
    }

    // The speaker is on only when params exists, the session is not a call, and canAudioOpen is
    // set; the mic is always off. For example, an incoming call gives speaker=false, mic=false.
    protected void initSpeakerAndMicState() {
        if(!hasInitSpeakerAndMicState) {
            boolean speaker = params != null && !params.isACall && params.canAudioOpen;
            boolean mic = false;
            speakerOn.set(speaker);
            microphoneOn.set(mic);
            hasInitSpeakerAndMicState = true;
            LOG.info("speake={}, mic={}", speaker, mic);
        }
    }

    // params takes priority; the node is consulted only when params is null, and LOCAL
    // reachability counts as online even when the online flag is false.
    protected boolean isOnline() {
        if(params != null) return params.isOnline();
        else if(deviceNode != null)
            return (deviceNode.reachable == ENvNodeReachable.LOCAL || deviceNode.online);
        return false;
    }

    public boolean hasPlaySeekBar() {
        return (params != null && params.hasPlaySeekBar);
    }

    // hasPlaySeekBar already rejects a null params, so params.hasFullRecordTrial is read only when
    // params exists.
    public boolean hasFullRecordTrial() {
        return hasPlaySeekBar() && params.hasFullRecordTrial;
    }

    // Does nothing for sessions without a seek bar.
    public void hidePlaySeekBar() {
        if(hasPlaySeekBar()) {
            timeSeekBarTipVisibility.set(View.GONE);
            timeSeekBarVisibility.set(View.GONE);
        }
    }

    // Either a battery bell or 3D support makes this true.
    public boolean isABell() {
        return params != null && (params.isBatteryBell || params.support3D);
    }

    // The offline state is inferred from the retry overlay being visible.
    public boolean isOfflineUI() {
        return retryPlayVisibility.get() == View.VISIBLE;
    }

    // True while a call is ringing; it becomes false once isCallAnswered is set.
    protected boolean isCalling(){
        return params != null && params.isACall && !isCallAnswered;
    }

    // Leaves the loading and play-button visibilities unchanged.
    public void showRetryUI() {

        firstPlayVisibility.set(View.GONE);
        retryPlayVisibility.set(View.VISIBLE);
    }

    public void setVideoLoading() {
        LOG.debug("set video loading");

        // Calls and audio-only sessions never show the loading cover.
        if(params != null && params.isACall) return;

        if(isAudioOnly.get()) return;

        firstPlayVisibility.set(View.VISIBLE);
        loadingVisibility.set(View.VISIBLE);
        btnPlayVisibility.set(View.GONE);
        retryPlayVisibility.set(View.GONE);
    }

    // True if any of the four flags is set; because speakerOn starts true, a new model reports
    // true until the speaker is switched off.
    public boolean isPlaying() {
        return  (videoOn.get() ||
                microphoneOn.get() ||
                speakerOn.get() ||
                recording.get()     );
    }

    // A null type falls back to SIMPLE and is stored, so setMediaControllerVisible can apply it
    // again later.
    public void updateRendererController(RendererType rendererType) {
        this.rendererType = rendererType != null ? rendererType : RendererType.SIMPLE;
        if(params != null && params.support3D) {
            renderModeSpinnerVisibility.set(View.VISIBLE);
            btnCruiseVisibility.set(this.rendererType.supportCruise ? View.VISIBLE : View.GONE);
        }
        else {
            renderModeSpinnerVisibility.set(View.GONE);
            btnCruiseVisibility.set(View.GONE);
        }
    }

    // Returns null when either the context or the device node is missing.
    public String getLastImagePath(Context context) {
        return (context != null && deviceNode != null ?
                NVUtils.getPictureOriginPath(context, deviceNode.getSerialNumber()) : null);
    }

    // Trims the path of the latest capture; snapshotPath is null before any capture.
    public String getSnapshotName() {
        if(params == null) return null;
        return params.trimFile(snapshotPath);
    }

    // Writes the bitmap as a PNG at quality 100 to a path generated by params. This happens only
    // when the bitmap and params exist and params.canCache() is true. Returns that path on
    // success, or null if the write was skipped or failed.
    public String saveCaptureImage(final Bitmap bitmap) {
        String filepath = null;
        if(bitmap != null && params != null && params.canCache()) {
            snapshotPath = filepath = params.genFilePath(NVTMediaType.PNG);

            try{
                FileOutputStream fos = new FileOutputStream(filepath);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    // Closes the stream in finally, so it is closed even if compress throws.
                    fos.close();
                }
            }
            catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
                filepath = null;
            }
        }
        return  filepath;
    }

    /**
     * 显示或隐藏播放控制栏
     */
    public void setMediaControllerVisible(boolean visible) {
        // Showing the bar recomputes the quality spinner and the 3D/cruise controls, because
        // hiding it clears only the bar and the quality spinner.
        if(visible) {
            mediaControllerVisiblility.set(View.VISIBLE);
            updateStreamModeSpinnerState();
            updateRendererController(rendererType); //需要重新控制'巡航'按钮
        }
        else {
            mediaControllerVisiblility.set(View.GONE);
            videoModeSpinnerVisibility.set(View.GONE);
        }
        //延时播放时间位置
        if(hasPlaySeekBar()) {
            if(isPlaySeekBarAutoHidden) {
                timeSeekBarVisibility.set(visible ? View.VISIBLE : View.GONE);
            }
            else {
                timeSeekBarVisibility.set(View.VISIBLE);
            }
        }
        else timeSeekBarVisibility.set(View.GONE);

    }

    /**
     * 更新视频清晰度Spinner
     */
    protected void updateStreamModeSpinnerState() {

        // The quality spinner appears only for live viewing that is neither a call nor a replay.
        if(params != null && !params.isACall && !params.isReplay) {
            videoModeSpinnerVisibility.set(View.VISIBLE);
        }
        else
            videoModeSpinnerVisibility.set(View.GONE);
    }

    /**
     * 播放器播放事件 WAITING - PREPARED
     */
    public void setPlayerPrepared() {
        // Prepared state: the play button sits on the first-play cover, and every control bar and
        // spinner is hidden until playback starts.
        LOG.debug("player prepared");
        retryPlayVisibility.set(View.GONE);
        firstPlayVisibility.set(View.VISIBLE);
        loadingVisibility.set(View.GONE);
        btnPlayVisibility.set(View.VISIBLE);

        mediaControllerVisiblility.set(View.GONE);
        /* 更新清晰度按钮状态UI */
        videoModeSpinnerVisibility.set(View.GONE);
        /* 更新3D按钮状态 */
        renderModeSpinnerVisibility.set(View.GONE);
        btnCruiseVisibility.set(View.GONE);
    }

    /**
     * 播放器播放事件 STARTED  -- STOPPED
     */
    public void setPlayerVideoPlaying(RendererType rendererType) {
        // Audio-only sessions ignore video start, so videoOn stays false and the cover stays up.
        if(isAudioOnly.get()) return;
        videoOn.set(true);
        // Cruise support is read from the argument; the stored rendererType field is not updated
        // here.
        boolean supportCruise = rendererType != null && rendererType.supportCruise;

        firstPlayVisibility.set(View.GONE);

        if(params != null && params.support3D) {
            btnCruiseVisibility.set(supportCruise ? View.VISIBLE : View.GONE);
            renderModeSpinnerVisibility.set(View.VISIBLE);
        }
        else {
            btnCruiseVisibility.set(View.GONE);
            renderModeSpinnerVisibility.set(View.GONE);
        }
    }

    /**
     * 播放器播放事件 COMPLETE
     */
    public void setPlayerVideoStop() {
        this.videoOn.set(false);
    }

    public void updateRecordingState(boolean recording) {
        this.recording.set(recording);
    }

    public void updateCamLightState(boolean lightOn) {
        lightState.set(lightOn);
    }

    public void updateCamLullabyName(ENvCameraPluginLullabyName lullabyName) {
        this.lullabyName = lullabyName;
    }

    public void updateCamPtzVal(NvCameraPluginParamPTZ val) {
        this.ptzState = val;
    }

    public void updateCamSDCardState(boolean isSDcardOn) {
        // Writes into the shared params object, so any other holder of the same params sees the
        // new SD-card state.
        if(params != null) params.sdcardOn = isSDcardOn;
    }

    public void updateCamSyncTime(NvCameraPluginParamSyncTime syncTime) {
        this.syncTime = syncTime;
    }

    public void updateCamTH(NvCameraPluginParamTH th) {
        this.camParamTH = th;
    }

    public void updateCamTimeZone(int camTimeZone) {
        this.camTimeZone = camTimeZone;
    }

    public void updateCamVolume(int volume) {
        this.camVolume = volume;
    }

    public void updateCamWifi(NvCameraPluginParamWiFi wifi) {
        this.camWifi = wifi;
    }

    public void updateCamWifiList(NvCameraPluginParamWiFiList camWifiList) {
        this.camWifiList = camWifiList;
    }

    public boolean canPTZ() {
        return (params != null && params.canPTZ);
    }

    public boolean isACall() {
        return (params != null && params.isACall);
    }

    public boolean isSupport3D() {
        return (params != null && params.support3D);
    }

    public String getMediaSaveDir() { return (params == null ? null : params.mediaSaveDir); }

    public String genMp4FileName() { return (params == null ? null : params.genFileName(NVTMediaType.MP4)); }
    public String genPngFileName() {
        return (params == null ? null : params.genFileName(NVTMediaType.PNG));
    }

    public String getSerialNumber() {
        return (params == null ? null : params.serialNumber);
    }

    public void clearLocalKey() {
        // Clears the key on the node held by params, not on the deviceNode field.
        if(params != null) params.getNode().localKey = null;
    }
}
