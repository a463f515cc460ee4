/*
 * onInstanceStateReadable turns the intent extras into a PlayBaseEventModel and a few fields, and
 * onCreate falls back to an empty model if none was built. The protected helpers take the
 * subclass's own views. presenter is never assigned here, so every action returns early until a
 * subclass sets it, and onDestroy releases it. makeIntent writes the extras that
 * onInstanceStateReadable reads back.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

import javax.inject.Inject;

/**
 * Shared part of the screens that play one recorded event (doorbell, smart guard): reads the event
 * from the intent, plays its clip once it is in the cache, downloads it when the user may watch
 * it, and otherwise offers the cloud service. Save, delete and share act on the clip.
 */
public abstract class PlayBaseEventActivity extends BaseHistoryActivity {
    /**
     * These three fields are filled by PlayBaseEventActivity_MembersInjector, which sets them
     * directly.
     */
    @Inject
    AmazonClientManager amazonClientManager;
    @Inject
    PaymentManager paymentManager;
    @Inject
    NVUserCredential user;

    protected PlayBaseEventModel model;
    protected PlayBaseEventPresenter presenter;
    protected String alarmId;
    protected String mDateTime;
    /**
     * The event status read from the extras; the model's own mEventStatus starts separately and
     * changes as the clip is fetched.
     */
    protected int status;
    protected NVServiceInfo serviceInfo;

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        Bundle extras = parser.get();
        model = new PlayBaseEventModel(this, parser.serialNum());
        alarmId = parser.alarmID();
        mDateTime = parser.getDateTime();
        status = parser.getEventStatus();
        // The optional extras are looked up with containsKey, so one that is absent leaves its
        // field null. makeIntent writes the smart-guard description and the service info only when
        // they are non-null.
        if (extras != null && extras.containsKey("serviceInfo")) serviceInfo = parser.getServiceInfo();
        if (extras != null && extras.containsKey("doorbellevent")) model.mDoorBellEvent = parser.getBellEvent();
        if (extras != null && extras.containsKey("smart_guard_descrption")) model.smartGuardDescription = parser.getSmartGuardDescription();
        // The type, time, path and flags are read without a presence check, so the parser's own
        // defaults apply to any that are missing.
        model.mEventType = parser.eventType();
        model.timestamp = parser.timestamp();
        model.mp4Path = parser.mp4Path();
        model.mHasAccessRight.set(parser.accessRight());
        model.mIsFullVideo.set(parser.isFullVideo());
        model.showFullVideoView.set(parser.showFullVideoView());
        // A null date becomes an empty string so the bound text never shows null.
        model.time.set(mDateTime == null ? "" : mDateTime);
        // The title resource is chosen by getTypeTitle from the event type.
        model.typeTitles.set(getString(getTypeTitle(model.mEventType)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no model was built from the extras, one with a null serial is used, so its clip file
        // names then start with "null".
        if (model == null) {
            model = new PlayBaseEventModel(this, null);
        }
    }

    /**
     * Plays the clip when it is already here; otherwise downloads it when the user has the right
     * to watch it, or offers the cloud service (a trial first, when one is still open).
     */
    protected void displayMedia(UniversalMediaController mediaController, UniversalVideoView playView,
                                PlayBaseEventModel model, boolean audioOpen) {
        // The order matters: a local clip always wins, then the access right, then the trial, then
        // the purchase offer. For example, with no clip, no right and serviceInfo.trialStart
        // false, the trial dialog opens; with trialStart true, or no serviceInfo at all, the buy
        // dialog opens.
        if (presenter == null || model == null) return;
        String path = model.getCanPlayMp4FilePath(this);
        if (path != null) {
            // The status is set so that bound views show the clip as downloaded before playback
            // starts.
            model.mEventStatus.set(EventStatus.DOWNLOADED);
            mediaController.setFullscreenEnabled(true);
            mediaController.setAudioOpen(audioOpen);
            playView.setVideoPath(path);
            playView.start();
        } else if (model.mHasAccessRight.get()) {
            presenter.downloadAndPlay();
        } else if (serviceInfo != null && !serviceInfo.trialStart) {
            presenter.startCloudTrialDialog(serviceInfo, deviceManager);
        } else {
            presenter.showBuyCloudServiceDialog(paymentManager);
        }
    }

    protected void downloadDefaultImage(String pic, ImageView imageView) {
        // A missing picture name or view does nothing; otherwise the picture is loaded for this
        // activity's deviceNode through the injected client manager.
        if (pic == null || imageView == null) return;
        HistoryUtils.displayHistoryHighDefinitionPicture(this, imageView, amazonClientManager, deviceNode, pic);
    }

    protected void onSaveClick() {
        if (presenter != null) presenter.save();
    }

    protected void onShareClick() {
        // Nothing is shared while the presenter reports that the download tip should show, or when
        // no clip file exists yet.
        if (presenter == null || presenter.needDownloadfileTipsShow()) return;
        String path = model.getCanPlayMp4FilePath(this);
        if (path != null) {
            IntentBuilder.shareMp4(this, path, R.string.capture_main_share_chooser_str);
        }
    }

    protected void onDeleteEvent() {
        if (presenter == null) return;
        // The event is deleted only from the confirm button; cancel just closes the dialog.
        DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, getString(R.string.delete_event_tips))
                .setNegativeBtn(R.string.dialog_cancel, null)
                .setPositiveBtn(R.string.dialog_confirm, presenter::deleteEvent));
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        if (presenter != null) presenter.destroy();
        super.onDestroy();
    }

    /**
     * Null and any type not listed get the motion icon, and the three ring or call types share the
     * call icon.
     */
    protected static @DrawableRes int getImageIcon(NVDeviceEventTypeV2 type) {
        if (type == null) return R.drawable.history_motion_min;
        switch (type) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
                return R.drawable.history_call_min;
            case SMART_GUARD_DELIVER:
                return R.drawable.history_deliver_min;
            case SMART_GUARD_LEAVE_MESSAGE:
                return R.drawable.history_msg_min;
            case SMART_GUARD_OPEN_DOOR:
                return R.drawable.history_visit_min;
            default:
                return R.drawable.history_motion_min;
        }
    }

    /**
     * Follows the same grouping as getImageIcon, so each icon has a matching title.
     */
    private static int getTypeTitle(NVDeviceEventTypeV2 type) {
        if (type == null) return R.string.history_type_motion;
        switch (type) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
                return R.string.history_type_ring_call;
            case SMART_GUARD_DELIVER:
                return R.string.history_type_package;
            case SMART_GUARD_LEAVE_MESSAGE:
                return R.string.history_type_message;
            case SMART_GUARD_OPEN_DOOR:
                return R.string.history_type_scheduled;
            default:
                return R.string.history_type_motion;
        }
    }

    /** The extras every event player reads (see onInstanceStateReadable). */
    protected static IntentBuilder makeIntent(IntentBuilder builder, SmartGuardDescription description, NVServiceInfo serviceInfo,
                                              NVDeviceEventTypeV2 eventType, String serialNumber, String alarmId, String dateTime,
                                              String mediaPath, long timestamp, boolean hasAccessRight) {
        // Status, the full-video flags and the doorbell event are not written here, so a caller
        // that needs them must add them to the builder.
        builder.serialNum(serialNumber)
               .alarmID(alarmId)
               .dateTime(dateTime)
               .mp4Path(mediaPath)
               .timestamp(timestamp)
               .eventType(eventType)
               .accessRight(hasAccessRight);
        // Written only when non-null, which matches the containsKey checks on the reading side.
        if (description != null) builder.smartGuard(description);
        if (serviceInfo != null) builder.serviceInfo(serviceInfo);
        return builder;
    }
}
