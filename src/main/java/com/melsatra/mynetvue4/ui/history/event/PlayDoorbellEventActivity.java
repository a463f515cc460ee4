/*
 * Shows a single doorbell or smart-guard event: it binds the layout to the model and a
 * PlayBaseEventPresenter, and wires the media controller, video view and bottom bar. The bottom
 * bar actions go to inherited handlers, and delete appears only for the device owner. onResume
 * asks the base class to display the media. Back press leaves fullscreen before leaving the
 * screen. onRightClick reopens this activity in full-video mode with the current state, and the
 * static launcher starts it for a result with request code 5.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.PlayDoorbellEventActivityBinding;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

public class PlayDoorbellEventActivity extends PlayBaseEventActivity {
    /**
     * Null until initView runs; onBackPressedSupport checks for that.
     */
    protected PlayDoorbellEventActivityBinding binding;

    @Override
    protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) throws Exception {
        // Fills this activity's injected dependencies from the history component.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        binding = (PlayDoorbellEventActivityBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.play_doorbell_event_activity);
        binding.setModel(model);

        // The center button is registered with the controller before the controller is attached to
        // the video view.
        binding.mediaController.setCenterPlayButton(binding.centerPlayBtn);
        binding.playView.setMediaController(binding.mediaController);
        binding.playView.setVideoViewCallback(callback);

        // only the device owner may delete the event
        if (user.userID == deviceNode.ownerID)
            binding.bottomBar.updateItems(BottomBarItemType.DELETE, BottomBarItemType.SAVE, BottomBarItemType.SHARE);
        else
            binding.bottomBar.updateItems(BottomBarItemType.SAVE, BottomBarItemType.SHARE);
        // Maps each bar item to its inherited handler; any other item type is ignored.
        binding.bottomBar.setOnItemClickListener((layout, view, type) -> {
            switch (type){
                case SAVE:
                    onSaveClick();
                    break;
                case DELETE:
                    onDeleteEvent();
                    break;
                case SHARE:
                    onShareClick();
                    break;
            }
        });

        // A preview image is loaded only for doorbell events; smart-guard events keep the default
        // view.
        if (binding.getModel().mDoorBellEvent != null) {
            downloadDefaultImage(binding.getModel().mDoorBellEvent.pic, binding.defaultImage);
        }
        // The presenter is built after the binding because it needs the bound media controller and
        // video view.
        presenter = new PlayBaseEventPresenter(historyManager, this, deviceNode, model, binding.mediaController, binding.playView);
        binding.setPresenter(presenter);
        binding.setModel(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the controller's current audio state, so resuming keeps audio as the user left
        // it.
        displayMedia(binding.mediaController, binding.playView, model, binding.mediaController.isAudiOpen());
    }

    @Override
    public void onBackPressedSupport() {
        // Before the layout exists, or outside fullscreen, back behaves normally; in fullscreen it
        // only exits fullscreen.
        if(binding == null || !binding.mediaController.isFullScreen()) {
            super.onBackPressedSupport();
            return;
        }

        binding.playView.setFullscreen(false);
    }

    @SuppressWarnings("unused")
    public void onRightClick(View v) {
        final SmartGuardDescription smartGuardDescription = model.smartGuardDescription;
        // The playable MP4 path is passed along so the new screen can play an already downloaded
        // file instead of downloading again.
        final String cacheMp4Path = model.getCanPlayMp4FilePath(this);
        final boolean hasAccessRight = model.mHasAccessRight.get();

        IntentBuilder builder = new IntentBuilder(this, PlayDoorbellEventActivity.class)
                .serialNum(deviceNode.getSerialNumber())
                .mp4Path(cacheMp4Path)
                .dateTime(mDateTime)
                .alarmID(alarmId)
                .timestamp(model.timestamp)
                .eventType(model.mEventType)
                .accessRight(hasAccessRight)
                .setEventStatus(status);
        // Smart-guard data and service info are optional extras; when one is missing only a
        // warning is logged and the screen still starts.
        if (smartGuardDescription == null)
            LOG.warn("start full video play without smartGuard!");
        else
            builder.smartGuard(smartGuardDescription);
        if(serviceInfo == null)
            LOG.warn("start full video play without serviceInfo!");
        else
            builder.serviceInfo(serviceInfo);
        builder.isFullVideo(true)
                .showFullVideoView(true)
                .start(this);
    }

    /**
     * Entering fullscreen makes the video layout fill the screen (weight 1) and hides the bottom
     * bar and title. Leaving it restores the fixed height from cloud_video_view_high with weight 0
     * and shows them again. The audio button stays visible in both cases.
     */
    UniversalVideoView.VideoViewCallback callback = new UniversalVideoView.VideoViewCallback() {
        @Override
        public void onScaleChange(boolean isFullscreen) {
            if(isFullscreen) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.videoLayout.getLayoutParams();
                linearParams.width= LinearLayout.LayoutParams.MATCH_PARENT;
                linearParams.height= LinearLayout.LayoutParams.MATCH_PARENT;
                linearParams.weight = 1;
                binding.videoLayout.setLayoutParams(linearParams);
                binding.bottomLl.setVisibility(View.GONE);
                binding.titleBar.setVisibility(View.GONE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.videoLayout.getLayoutParams();
                linearParams.width= LinearLayout.LayoutParams.MATCH_PARENT;
                linearParams.height= getResources().getDimensionPixelSize(R.dimen.cloud_video_view_high);
                linearParams.weight = 0;
                binding.videoLayout.setLayoutParams(linearParams);
                binding.bottomLl.setVisibility(View.VISIBLE);
                binding.titleBar.setVisibility(View.VISIBLE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPause(MediaPlayer mediaPlayer) {
            LOG.info("onPause UniversalVideoView callback");
        }
        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            LOG.info("onStart UniversalVideoView callback");
        }
        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {
            LOG.info("onBufferingStart UniversalVideoView callback");
        }
        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {
            LOG.info(" onBufferingEnd UniversalVideoView callback");
        }
    };

    /**
     * Builds the launch intent through the inherited makeIntent, then adds the doorbell event and
     * current status. Request code 5 lets the caller match the RESULT_OK that follows a delete, or
     * the result code 6 that follows a started trial.
     */
    public static void startActivityForResult(Activity ctx, NVLocalDeviceNode deviceNode, HistoryItem item, NVServiceInfo serviceInfo) {
        String dateTime = item.getDateTime();
        makeIntent( new IntentBuilder(ctx, PlayDoorbellEventActivity.class), null, serviceInfo, item.mEventType,
                deviceNode.getSerialNumber(), item.getAlarmId(), dateTime, item.getMediaPath(), item.getTimestamp(), item.hasAccessRight())
                .isFullVideo(true)
                .showFullVideoView(true)
                .bellEvent(item.getDoorBellEvent())
                .setEventStatus(item.status)
                .startActivityForResult(ctx, 5);
    }
}
