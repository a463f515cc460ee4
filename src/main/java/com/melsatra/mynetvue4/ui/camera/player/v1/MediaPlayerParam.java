/*
 * Takes a snapshot of one camera node's state and abilities for the media player, and builds names
 * for cache files. The constructor resolves the logged-in user ID, tries to parse abilities, sizes
 * thumbnails, fills picture paths and detects a doorbell before calling update. update copies the
 * node fields, then either applies the fixed Camera II abilities or parses them, then derives the
 * seek-bar and trial flags. Calling update(node) later refreshes the same fields but parses
 * abilities again from node.ability. The stored node stays the one given to the constructor.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.camera.utils.NvCameraAbility;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.utils.NVUtils;

import java.io.File;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaPlayerParam {
    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerParam.class.getSimpleName());
    /**
     * Stored in timeZone when the node reports none.
     */
    private static final String DEFAULT_TIMEZONE = "8";

    //基本参数
    public String serialNumber; //SN
    public long deviceID; //设备ID
    public String timeZone; //设备时区
    public int powerPercent; //电池电量百分比
    public String deviceName; //设备名称
    public int volume; //设备扬声器音量值
    public boolean sdcardOn;   //是否开了SD卡支持
    public boolean fullRecordOn; //是否开了云录像功能
    public boolean canVideoSelect = true; //是否可进行码流选择 true 可选择 false 不可选择

    //功能支持开关
    public boolean hasPlaySeekBar; //是否显示seek bar（免费用户会显示try trial布局）, 这个是针对回放的时候
    public boolean hasFullRecordTrial; //是否显示 try 按钮
    public boolean oneReplay = false; //是否支持一机版回放
    public boolean support3D; //是否支持3D
    public boolean canLock;
    public boolean canReplay;
    public boolean canPTZ;
    public boolean canMotion;
    public boolean canTalk;
    public boolean canTwoWay;
    public boolean canAudioOpen;

    //状态
    public boolean isBatteryBell;
    public boolean isDeviceOwner;
    public boolean isCharging;
    public boolean online;
    public boolean isACall;
    public boolean isLocalDevice;
    public boolean isCameraII;
    public boolean isReplay;
    public boolean flipOn;

    //参数
    public long loginedUserID;
    public int thumbSize;
    public String mediaCacheDir;
    public String thumbPath;
    public String blurThumbPath;
    public String screenshotPath;

    /**
     * Builds cacheDir/SN-millis.ext, e.g. "/c", "ABC", 1000 and type suffix "x" give
     * "/c/ABC-1000.x". Two calls within the same millisecond return the same path, and a null type
     * throws here, unlike genFileName.
     */
    public String genFilePath(NVTMediaType type) {
        return String.format("%s%s%s-%d.%s", mediaCacheDir, File.separator, serialNumber, System.currentTimeMillis(), type.TYPE);
    }

    /**
     * Same name as genFilePath without the directory; a null type falls back to UNKNOWN.
     */
    public String genFileName(NVTMediaType fileType) {
        if (fileType == null) {
            fileType = NVTMediaType.UNKNOWN;
        }
        return String.format(Locale.getDefault(), "%s-%d.%s", serialNumber, System.currentTimeMillis(), fileType.TYPE);
    }

    /**
     * Removes every occurrence of the cache directory plus separator, so trimFile(genFilePath(t))
     * gives a bare file name. A name outside the cache directory comes back unchanged; null or
     * empty input returns null.
     */
    public String trimFile(String name) {
        String file = null;

        if (!TextUtils.isEmpty(name)) {
            String rep = String.format("%s%s", mediaCacheDir, File.separator);
            file = name.replace(rep, "");
        }
        return file;
    }

    public String mediaSaveDir; //保管导出文件目录, it's DCIM folder

    /**
     * Set once in the constructor; update(node) does not replace it, so getNode keeps returning
     * the first node.
     */
    private final NVLocalDeviceNode node;

    /**
     * True for any doorbell or non-battery device; a battery device can play only while both
     * online and charging.
     */
    public boolean canPlay() {
        return (isACall || !isBatteryBell) || (isBatteryBell && online && isCharging);
    }

    /**
     * Doorbells and local devices always count as online. A battery device counts only while
     * charging, e.g. online=true with charging=false gives false.
     */
    public boolean isOnline() {
        if (isACall || isLocalDevice) {
            return true;
        }

        boolean ret;
        if (isBatteryBell) {
            ret = isCharging ? online : false;
        } else {
            ret = online;
        }

        return ret;
    }

    public boolean hasNoSharedUsers(){
        return isLocalDevice || !isDeviceOwner;
    }

    /**
     * mkdir creates only the last directory level, so this returns false if a parent is missing or
     * the path is empty.
     */
    public boolean canCache() {
        if (TextUtils.isEmpty(mediaCacheDir)) {
            return false;
        }

        File _f = new File(mediaCacheDir);
        if (!_f.exists()) {
            return _f.mkdir();
        } else {
            return true;
        }
    }

    public MediaPlayerParam(Context context, NVKeyManager keyManager, NVLocalDeviceNode node) {
        if (context == null || node == null) {
            throw new NullPointerException("MediaPlayerParam constructor params node and context cannot be null!");
        }

        this.node = node;
        NvCameraAbility ability = null;

        // -1 means no logged-in user; copyNodeFields compares node.ownerID against this value, so
        // it must be set before update runs.
        if (keyManager == null) {
            keyManager = NVRestFactory.getKeyManager();
        }
        if (keyManager != null && keyManager.getUserCredential() != null) {
            loginedUserID = keyManager.getUserCredential().userID;
        } else {
            loginedUserID = -1;
        }

        // On failure, ability stays null and parseAbilities later retries from node.ability; an
        // exception there is caught in update.
        try {
            ability = new NvCameraAbility(node);
        } catch (Exception e) {
            support3D = false;
            LOG.error("parse ability failed: {}", Throwables.getStackTraceAsString(e));
        }

        // 请注意: 为了避免空指针, 赋默认值为 "0"
        serialNumber = TextUtils.isEmpty(node.getSerialNumber()) ? "0" : node.getSerialNumber();

        // 初始化图片相关存储目录信息
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // At DENSITY_HIGH or above, 146 dp is scaled to pixels, e.g. density 2.0 gives 292. Below
        // that it is a fixed 73.
        thumbSize = metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH ? (int) (metrics.density * 146) : 73;

        mediaCacheDir = NVUtils.getPictureDir(context);
        thumbPath = NVUtils.getPicturePath(context, serialNumber);
        blurThumbPath = NVUtils.getPictureBlurPath(context, serialNumber);
        screenshotPath = NVUtils.getPictureOriginPath(context, serialNumber);
        mediaSaveDir = NVUtils.getDCIMPictureDir(context); //DCIM目录， 手动保存文件目录

        // Must be set before update, which uses it for the seek-bar and trial flags.
        isACall = NvTicketManager.isDoorBell(node.getTicketManager());

        // Passes the ability parsed above so it is not parsed a second time.
        update(node, ability);
    }

    public void update(NVLocalDeviceNode node) {
        update(node, null);
    }

    private void update(NVLocalDeviceNode node, NvCameraAbility ability) {
        if (node == null) {
            LOG.warn("update with null node!");
            return;
        }

        // Runs before the ability step because setupAbilitiesForCamII then overrides fullRecordOn.
        copyNodeFields(node);

        // Catching here means the seek-bar and trial flags below are still computed after a parse
        // failure, using whatever ability flags were already set.
        try {
            isCameraII = NvCameraFirmwareUtils.isCameraII(node);
            if (isCameraII) {
                setupAbilitiesForCamII();
            } else {
                parseAbilities(ability, node);
            }
            LOG.info("abilities: battery={}, support3D(fish)={}, audioOpen={}, flip={}, lock={}, light={}," +
                            "motion-d={}, ptz={}, talk={}, twoway={}, video-select={}, replay={}, mdzone={}, mdsensity={}, " +
                            "exposure={}, fullRec={}",
                    isBatteryBell, support3D, canAudioOpen, node.supportFlip(), canLock, node.supportLightControl(),
                    canMotion, canPTZ, node.supportTalk(), canTwoWay, canVideoSelect, canReplay, node.supportMotionZone(),
                    node.supportMotionSensitivity(), node.supportManualExposure(), node.supportFullRecord());
        } catch (Exception e) {
            LOG.error("parse abilities: {}", e.toString());
        }

        // E.g. a camera with replay and an SD card shows the bar; one with replay but no SD card
        // shows it only if full recording is supported.
        hasPlaySeekBar = (!isACall && ((canReplay && sdcardOn) || node.supportFullRecord()));
        // E.g. not a doorbell, replay without an SD card, full record supported but off: the trial
        // is shown.
        hasFullRecordTrial = !isACall && (!canReplay || (canReplay && !sdcardOn))
                && node.supportFullRecord() && !fullRecordOn;

        LOG.info("node: sn={}, own={}, isACall={}, power={}, charging={}, seekBar={}, try7x24={}, tz={}, " +
                        "fw={}, sd={}, 7x24={}, name={}, reach={}",
                serialNumber, isDeviceOwner, isACall, powerPercent, isCharging, hasPlaySeekBar, hasFullRecordTrial,
                timeZone, node.currentFirmware, sdcardOn, fullRecordOn, deviceName, node.reachable);
    }

    private void copyNodeFields(NVLocalDeviceNode node) {
        deviceID = node.deviceID;
        online = node.online;
        sdcardOn = node.sdcard;
        isCharging = node.charging;
        fullRecordOn = node.fullRecordOn;
        isLocalDevice = ENvNodeReachable.LOCAL == node.reachable;
        // Local devices always count as owned by the current user.
        isDeviceOwner = node.ownerID == loginedUserID || isLocalDevice;
        volume = node.speakerVolume;
        deviceName = TextUtils.isEmpty(node.deviceName) ? node.getSerialNumber() : node.deviceName;
        // Falls back from the device name to the serial number, then to an empty string, so
        // deviceName is never null.
        deviceName = TextUtils.isEmpty(deviceName) ? "" : deviceName;
        timeZone = TextUtils.isEmpty(node.timeZone) ? DEFAULT_TIMEZONE : node.timeZone;
        // Clamps to 0..100, e.g. -5 becomes 0 and 120 becomes 100.
        powerPercent = Math.min(Math.max(0, node.powerPercent), 100);
    }

    private void parseAbilities(NvCameraAbility ability, NVLocalDeviceNode node) {
        // Returning here keeps the earlier ability flags unchanged.
        if (ability == null && TextUtils.isEmpty(node.ability)) {
            return;  //ability == null不代表摄像头真的不支持, 只是abi没有返回, 所以这里应该不处理
        }

        if (ability == null) {
            ability = new NvCameraAbility(node);
        }
        isBatteryBell = ability.canBattery();
        support3D = ability.canFish();
        canAudioOpen = ability.canAudioOpen();
        canLock = ability.canLock();
        canMotion = ability.canMotion();
        canPTZ = ability.canPTZ();
        canTwoWay = ability.canTwoWay();
        canVideoSelect = ability.canVideoSelect();
        canReplay = ability.canReplay();
    }

    /**
     * Fixed ability set for Camera II that ignores the node's ability data; fullRecordOn is
     * cleared even if the node reports it on.
     */
    private void setupAbilitiesForCamII(){
        isBatteryBell = false;
        support3D = false;
        canAudioOpen = true;
        canLock = false;
        canMotion = false;
        canPTZ = false;
        canTwoWay = false;
        canVideoSelect = true;
        canReplay = true;
        fullRecordOn = false; // 二代不支持 7x24h 云存储
    }

    public NVLocalDeviceNode getNode() {
        return node;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isACall() {
        return isACall;
    }

}
