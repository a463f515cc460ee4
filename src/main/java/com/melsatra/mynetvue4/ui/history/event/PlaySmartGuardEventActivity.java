/*
 * Plays one recorded event clip in a screen built from a data-bound layout with a video view, a
 * media controller and a bottom action bar. onCreate lets the base class run first, then initView
 * wires the controller to the video view, chooses the bar actions from device ownership, and
 * builds the presenter from fields of the base class. Playback is prepared again on every resume,
 * and a fullscreen callback resizes the video area and hides the surrounding chrome. Every launch
 * of this screen uses request code 5, and a child screen that returns RESULT_OK under that code
 * closes this one with RESULT_OK as well.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SmartGuardEventctivityBinding;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

public class PlaySmartGuardEventActivity extends PlayBaseEventActivity {


    @Override
    protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) throws Exception {
        // Fills this activity's injected fields from the history component.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the inherited model, user, deviceNode and historyManager fields, so it
        // runs only after the base class's onCreate has finished.
        initView();
    }

    /**
     * Stays null until initView runs, which is why onBackPressedSupport checks it before use.
     */
    protected SmartGuardEventctivityBinding binding;
    private void initView() {
        binding = (SmartGuardEventctivityBinding) ActivityUtils.setContentViewWithBinding(this,
                R.layout.play_smart_guard_event_activity);
        // The model is bound once here and again at the end of initView, after the presenter has
        // been set on the binding.
        binding.setModel(model);
        binding.videoStyleIcon.setImageResource(getImageIcon(model.mEventType));
        // The controller drives the layout's center play button, and the video view reports scale
        // and playback changes to the callback field; field initializers run at construction, so
        // callback is already non-null here.
        binding.mediaController.setCenterPlayButton(binding.centerPlayBtn);
        binding.playView.setMediaController(binding.mediaController);
        binding.playView.setVideoViewCallback(callback);
        // Only the device owner, whose user ID equals the device's ownerID, gets a DELETE action;
        // every other user sees only SAVE and SHARE.
        if (user.userID == deviceNode.ownerID) {
            binding.bottomBar.updateItems(BottomBarItemType.DELETE, BottomBarItemType.SAVE, BottomBarItemType.SHARE);
        } else {
            binding.bottomBar.updateItems(BottomBarItemType.SAVE, BottomBarItemType.SHARE);
        }
        binding.bottomBar.setOnItemClickListener(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(BottomBar viewGroup, BottomItem view, BottomBarItemType ID) {
                // Only the three types added above are handled; any other item type is ignored.
                switch (ID) {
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
            }
        });
        // The preview image is fetched only for models that carry a doorbell event, using that
        // event's picture reference.
        if (binding.getModel().mDoorBellEvent != null) {
            downloadDefaultImage(binding.getModel().mDoorBellEvent.pic, binding.defaultImage);
        }
        // The presenter receives the same controller and video view that onResume later passes to
        // displayMedia, so both act on the same player.
        presenter = new PlayBaseEventPresenter(historyManager, this, deviceNode, model, binding
                .mediaController, binding.playView);
        binding.setPresenter(presenter);
        binding.setModel(model);
    }

    UniversalVideoView.VideoViewCallback callback = new UniversalVideoView.VideoViewCallback() {
        @Override
        public void onScaleChange(boolean isFullscreen) {
            // In fullscreen, MATCH_PARENT in both directions plus weight 1 lets the video fill the
            // whole LinearLayout while the bottom area, title bar and info row are hidden.
            if (isFullscreen) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding
                        .videoLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.weight = 1.0f;
                binding.videoLayout.setLayoutParams(layoutParams);

                binding.bottomLl.setVisibility(View.GONE);
                binding.titleBar.setVisibility(View.GONE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
                binding.videoStyleInfoLl.setVisibility(View.GONE);
            } else {
                // Leaving fullscreen restores the fixed cloud_video_view_high height and sets the
                // weight back to 0, so the video no longer stretches; the info row stays hidden in
                // both modes.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding
                        .videoLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen
                        .cloud_video_view_high);
                layoutParams.weight = 0;
                binding.videoLayout.setLayoutParams(layoutParams);
                binding.bottomLl.setVisibility(View.VISIBLE);
                binding.titleBar.setVisibility(View.VISIBLE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
                binding.videoStyleInfoLl.setVisibility(View.GONE);
            }
        }

        // The remaining playback callbacks only log the event.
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

    @Override
    public void onResume() {
        super.onResume();
        // Playback is prepared again on each resume, passing the controller's current audio state
        // so the sound on or off choice survives a pause and resume.
        displayMedia(binding.mediaController, binding.playView, model, binding.mediaController.isAudiOpen());
    }
    
    @Override
    public void onBackPressedSupport() {
        // In fullscreen, back only leaves fullscreen; a second press falls through to the normal
        // back behavior and closes the screen.
        if (binding != null && binding.mediaController.isFullScreen()) {
            binding.playView.setFullscreen(false);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
    }

    /**
     * Opens another instance of this screen for the same event with isFullVideo and
     * showFullVideoView both true, which the public launcher never sets; alarmId + "" turns the ID
     * into the String the launcher expects.
     */
    public void onRightClick(View view){
        startActivityForResult(this, deviceNode, model.smartGuardDescription, serviceInfo, model.mEventType,
                alarmId + "", mDateTime, model.getCanPlayMp4FilePath(this), model.timestamp,
                model.mHasAccessRight.get(), true, true, status);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the request code every launch of this screen uses, so a nested instance that
        // finishes with RESULT_OK makes this one return RESULT_OK and close too, passing the
        // result up the chain.
        if (requestCode == 5 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Entry point from a history list item; it unpacks the item's fields and always passes
     * showFullVideoView as false.
     */
    public static void startActivityForResult(Activity activity, NVLocalDeviceNode deviceNode, final HistoryItem item, NVServiceInfo info,
                                              boolean isFullVideo) {
        final String dateTime = item.getDateTime();
        startActivityForResult(activity, deviceNode, item.getSmartGuardDescription(), info, item.mEventType, item.getAlarmId(),
                dateTime, item.getMediaPath(), item.getTimestamp(), item.hasAccessRight(), isFullVideo, false, item.status);
    }

    private static void startActivityForResult(Activity activity, NVLocalDeviceNode deviceNode,
                                               final SmartGuardDescription description, NVServiceInfo info, NVDeviceEventTypeV2 eventType, String alarmId,
                                               String dateTime, String mediaPath, long timestamp, boolean hasAccessRight, boolean isFullVideo, boolean showFullVideoView, int status) {
        // makeIntent from the base class fills the shared event extras, and the chained calls add
        // this screen's own flags and status before launching with request code 5.
        makeIntent(new IntentBuilder(activity, PlaySmartGuardEventActivity.class), description, info, eventType, deviceNode.serialNumber,
                alarmId, dateTime, mediaPath, timestamp, hasAccessRight)
                .isFullVideo(isFullVideo)
                .showFullVideoView(showFullVideoView)
                .setEventStatus(status)
                .startActivityForResult(activity, 5);
    }
}
