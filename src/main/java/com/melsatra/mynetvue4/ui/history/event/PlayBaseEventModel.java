package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;

import java.io.File;

/**
 * One recorded event to play: what it is (doorbell or smart-guard description), when, whether the
 * user may watch it, and where its clip is kept once downloaded and converted.
 */
public class PlayBaseEventModel {
    public final ObservableField<EventStatus> mEventStatus = new ObservableField<>(EventStatus.NEED_DOWNLOAD);
    public final ObservableBoolean mHasAccessRight = new ObservableBoolean(false);
    public final ObservableBoolean mIsFullVideo = new ObservableBoolean(false);
    public final ObservableBoolean showFullVideoView = new ObservableBoolean(false);
    public final ObservableField<String> time = new ObservableField<>("");
    public final ObservableField<String> typeTitles = new ObservableField<>("");
    public final ObservableField<String> videoInfoTips = new ObservableField<>("");

    public NVLocalDoorbellEvent mDoorBellEvent;
    public SmartGuardDescription smartGuardDescription;
    public NVDeviceEventTypeV2 mEventType = NVDeviceEventTypeV2.UNKNOWN;
    public long timestamp;
    /** A clip path handed over by the screen that opened this one (may be null). */
    public String mp4Path;

    private final String serialNumber;
    private final String cacheDir;

    public PlayBaseEventModel(Context context, String serialNumber) {
        this.serialNumber = serialNumber;
        this.cacheDir = NVAppConfig.getCloudStorageDir(context);
    }

    private String baseName() {
        return serialNumber + "_" + timestamp;
    }

    /** The converted clip in the app's cloud-storage cache. */
    public String getCacheMp4Path() {
        return new File(cacheDir, baseName() + ".mp4").getAbsolutePath();
    }

    /** Where a saved copy of the clip goes (the app's video folder). */
    public String getSaveMp4Path(Context context) {
        String dir = NVAppConfig.VIDEO_MP4_PATH != null ? NVAppConfig.VIDEO_MP4_PATH : NVAppConfig.getPrivateCache(context);
        return new File(dir, baseName() + ".mp4").getAbsolutePath();
    }

    /** Download files of the clip, removed once it has been converted. */
    public String getTempMp4DirPath() {
        return new File(cacheDir, baseName()).getAbsolutePath();
    }

    /** The clip to play: the cached one, else a saved one, else the path handed over; null if none exists. */
    public String getCanPlayMp4FilePath(Context context) {
        if (new File(getCacheMp4Path()).isFile()) return getCacheMp4Path();
        String saved = getSaveMp4Path(context);
        if (new File(saved).isFile()) return saved;
        if (mp4Path != null && new File(mp4Path).isFile()) return mp4Path;
        return null;
    }
}
