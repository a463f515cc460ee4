/*
 * Hosts the live and replay camera player: a black, screen-on layout that inflates its bound child
 * views and sizes the video area from the display metrics, a square in portrait and the full
 * screen in landscape. Spinners for stream quality, renderer mode and install mode translate
 * selections into presenter or video-view calls. Taps, long presses and pan/tilt drags from the
 * video view go to the presenter or model held by the binding. playCamera must run first to attach
 * the model and presenter; until then most callbacks do nothing because they find no presenter or
 * model.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.google.common.base.Throwables;
import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.client.packet.camera.cmd.ENvMediaQuality;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.NvRendererModeAdapter;
import com.melsatra.client.player.VideoView;
import com.melsatra.client.player.glutils.GLRendererWrapper;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaPlayerView extends RelativeLayout implements PresenterView {
    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerView.class.getSimpleName());

    // drawable index: pano, split, ring
    private static final int[] cell_drawable = new int[]{R.drawable.pano_selector, R.drawable.split_selector, R.drawable.ring_selector};
    private static final int[] cell_highlight_drawable = new int[]{R.drawable.pano_blue, R.drawable.split_blue, R.drawable.ring_blue};
    /**
     * Wall-mount renderer icons hold only two entries, pano then stretch, so renderer-spinner
     * position 1 means STRETCH on a wall and SPLIT on a ceiling.
     */
    private static final int[] wall_drawable = new int[]{R.drawable.pano_selector, R.drawable.stretch_selector};
    private static final int[] wall_highlight_drawable = new int[]{R.drawable.pano_blue, R.drawable.stretch_blue};
    /**
     * cell_selector   cell_blue   将相机放置在天花板上
     * wall_selector   wall_blue   将相机放置在墙上
     */
    private static final int[] install_mode_drawables = new int[]{R.drawable.cell_selector, R.drawable.wall_selector};
    /**
     * Index 0 is ceiling and index 1 is wall, matching the install-mode spinner positions read in
     * setupInstallModeSpinner.
     */
    private static final int[] install_mode_highlight_drawables = new int[]{R.drawable.cell_blue, R.drawable.wall_blue};
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // screen size in landscape terms: width is the larger side, height the smaller one
    private int screenWidth;
    /**
     * Derived once in initialize from the display metrics and never swapped on rotation, so both
     * layouts can be computed from the same pair.
     */
    private int screenHeight;
    //the display width and height of the video, both real width and height can't exceed the 2 above
    private int layoutWidth;
    /**
     * Written by layOutLandscape or layOutPortrait on every reloadLayout, then read by onMeasure,
     * onLayout and the player container's layout params.
     */
    private int layoutHeight;

    /**
     * Cached from the seek bar in setTimeSeekBar; subtracted from the video height in portrait and
     * added to margins when the model reports a seek bar.
     */
    private int playSeekBarHeight;

    private MediaPlayerViewBinding binding;
    private NvRendererModeAdapter rendererModeAdapter;
    /**
     * Chooses between the two renderer icon sets and decides whether renderer position 1 maps to
     * STRETCH or SPLIT; only the install-mode listener changes it.
     */
    private boolean isOnWall; // for 3D Camera Install Mode
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private final MotionEventHandler.MotionEventController motionEventController = new MotionEventHandler.MotionEventController() {
        // Touch handling in the video view is off until a presenter is bound, and then follows the
        // presenter's own flag.
        @Override
        public boolean onNVMotionEventEnabled() {
            if(MediaPlayerView.this.binding.getPresenter() != null)
                return MediaPlayerView.this.binding.getPresenter().isTouchEnabled();
            return false;
        }

        // Pan/tilt support comes from the model, so it reads false until playCamera has set one.
        public boolean isNVPtzSupported(){
            if(MediaPlayerView.this.binding.getModel() != null){
                return MediaPlayerView.this.binding.getModel().canPTZ();
            }
            return false;
        }

        @Override
        public boolean canLongPress() {
            if(MediaPlayerView.this.binding.getPresenter() != null)
                return MediaPlayerView.this.binding.getPresenter().canLongPress();
            return false;
        }

        //the caller will dispatch event only if this motion event is ptz-event.
        public void dispatchNVMotionEvent(View sender, MotionEvent motionEvent) {
        }

        // Forwards pan/tilt direction and offsets to the presenter; the request is silently
        // dropped when no presenter is bound.
        public void dispatchPtzDegreeContrl(boolean directionUp,
                                            int upOffset,
                                            boolean directionLeft,
                                            int leftOffset) {
            if(MediaPlayerView.this.binding.getPresenter() != null)
                MediaPlayerView.this.binding.getPresenter().requestCamPtzCtrl(directionUp, upOffset, directionLeft, leftOffset);
        }
    };

    /**
     * Keeps the renderer spinner in step when the video view changes mode itself, then lets the
     * presenter update its controls.
     */
    private final GLRendererWrapper.RenderModeChangedCallback renderModeChangedCallback = new GLRendererWrapper.RenderModeChangedCallback() {
        @Override
        public void onRenderModeChanged(RendererType rendererType) {
            if(!MediaPlayerView.this.binding.videoview.isSupport3D()) return;
            int index = 0;
            switch (rendererType) {
                case SIMPLE:
                    break; //pano
                case STRETCH:
                    // STRETCH exists only in the wall icon set, where it sits at index 1; on a
                    // ceiling it falls back to index 0, the pano icon.
                    index = MediaPlayerView.this.isOnWall ? 1 : 0;
                    break;
                case SPLIT:
                    index = 1;
                    break; //split
                case CYLINDER:
                    index = 2;
                    break; //ring
            }
            // Passing false selects the item without animating it; the presenter is told about the
            // new mode whether or not one is bound.
            MediaPlayerView.this.binding.modeSpinner.setSelection(index, false);
            if(MediaPlayerView.this.binding.getPresenter() != null)
                MediaPlayerView.this.binding.getPresenter().updateRendererController(rendererType);
        }
    };

    /**
     * Maps the quality spinner position to a media quality: 1 gives SD, 2 gives HD, and 0 or any
     * other position gives AUTO, each logged as a click event first.
     */
    private final AdapterView.OnItemSelectedListener videoStreamSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            ENvMediaQuality desired;
            switch (position){
                case 1:
                    desired = ENvMediaQuality.SD;
                    FirebaseLogUtils.logEventClick(getContext(), "player", "SD", "SD", "player");
                    break;
                case 2:
                    desired = ENvMediaQuality.HD;
                    FirebaseLogUtils.logEventClick(getContext(), "player", "HD", "HD", "player");
                    break;
                default:
                    desired = ENvMediaQuality.AUTO;
                    FirebaseLogUtils.logEventClick(getContext(), "player", "AUTO", "AUTO", "player");
            }
            LOG.info("select-channel: desired:{}", desired);
            if(MediaPlayerView.this.binding.getPresenter() != null)
                MediaPlayerView.this.binding.getPresenter().setMediaQuality(desired);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Reverse of the render-mode callback: turns a spinner position into a renderer type and
     * switches the video view to it, ignoring selections when 3D is not supported.
     */
    private final AdapterView.OnItemSelectedListener rendererModeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            if(!MediaPlayerView.this.binding.videoview.isSupport3D()) return;

            RendererType newMode = RendererType.SIMPLE;
            // drawables: pano, split, ring
            switch (position) {
                case 0:
                    newMode = RendererType.SIMPLE; //pano
                    break;
                case 1:
                    // Position 1 is shared by the two icon sets, so isOnWall decides whether it
                    // means STRETCH or SPLIT.
                    newMode = MediaPlayerView.this.isOnWall ? // wall stretch OR split
                            RendererType.STRETCH : RendererType.SPLIT;
                    break;
                case 2:
                    newMode = RendererType.CYLINDER; //ring
                    break;
            }
            // Moves the highlight in the adapter before the renderer is switched.
            MediaPlayerView.this.rendererModeAdapter.updateSelectedItem(position);
            MediaPlayerView.this.binding.videoview.switchRenderer(newMode);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so each construction path runs initialize exactly
     * once.
     */
    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters here: screen size must be known before reloadLayout, and the binding must
     * exist before the video view, seek bar and spinners are configured.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setKeepScreenOn(true);
        setBackgroundColor(Color.BLACK);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1080x1920 display gives screenWidth 1920 and screenHeight 1080 + 1920 - 1920
        // = 1080, whichever way the device is held.
        screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
        screenHeight = dm.widthPixels + dm.heightPixels - screenWidth;
        // Runs before the binding is inflated, so only layoutWidth and layoutHeight are set; the
        // binding-dependent part of reloadLayout is skipped by its null check.
        reloadLayout(getResources().getConfiguration().orientation);

        // Inflates the layout with this view as parent and attaches it immediately.
        binding = MediaPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        initVideoView();
        // Zero stands for no replay time, which resets the seek bar to the current time.
        setTimeSeekBar(0);
        initOtherUI(context);
    }

    /**
     * Called again by playCamera with a positive replay time, which re-anchors the seek bar and
     * refreshes the cached bar height.
     */
    public void setTimeSeekBar(long replayTime){
        binding.playSeekbar.reset(replayTime == 0L ? System.currentTimeMillis() : replayTime);
        binding.playSeekbar.setMoveWaitTime(1000);
        playSeekBarHeight = binding.playSeekbar.getViewHeight();
    }

    @Deprecated
    private void changeContrlViewPosition(boolean removeAlignment, int top, int bottom) {
        if(!(boolean)NVPropertyManager.get(NVPropertyKey.PLAYER_CONTRLVIEW_IS_TOP)) {
            return;
        }
        if(binding == null || binding.mediaController == null) return;

        RelativeLayout.LayoutParams mediaControllerLayout = (RelativeLayout.LayoutParams) binding.mediaController.getLayoutParams();
        if (removeAlignment) {
            mediaControllerLayout.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // When aligned to the bottom, the controller is lifted by the seek bar height if there
            // is one, otherwise by 20, and a further 10 is added below.
            bottom += hasPlaySeekBar() ? playSeekBarHeight : 20;
            mediaControllerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        mediaControllerLayout.leftMargin = 0;
        mediaControllerLayout.topMargin = top;
        mediaControllerLayout.bottomMargin = bottom + 10;
        mediaControllerLayout.rightMargin = 0;
        binding.mediaController.setLayoutParams(mediaControllerLayout);
    }

    /**
     * A single tap asks the presenter to toggle the media controller; a long press sends an
     * exposure-control request at the pressed point for the model's device.
     */
    private void initVideoView() {
        binding.videoview.setRenderModeChangedCallback(renderModeChangedCallback);
        binding.videoview.setMotionEventController(motionEventController);
        binding.videoview.setMotionEventCallback(new VideoView.SimpleMotionEventCallback(binding.videoview) {
            public boolean onNVSingleTapConfirmed(MotionEvent e) {
                if(binding.getPresenter() == null) return false;
                binding.getPresenter().requestMediaCtrlerToggle();
                return true;
            }
            public void onNVLongPressV2(double x, double y) {
                MediaPlayerViewModel model = (binding==null) ? null : binding.getModel();
                if(model == null) return;
                SimpleRequest.exposureControl(model.deviceNode, x, y, null);
            }
        });
    }

    /**
     * Sets up the quality spinner from a string array, mirrors the video view's cruise state on
     * the cruise button, and starts the renderer spinner with the ceiling icon set.
     */
    private void initOtherUI(Context context) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                context, R.array.video_stream_str_array, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.videoStreamSpinner.setAdapter(adapter);
        binding.videoStreamSpinner.setOnItemSelectedListener(videoStreamSelectedListener);

        boolean isCruising = binding.videoview.isCruiseEnabled();
        MediaPlayerViewPresenter.updateCruiseBtnState(binding.btnCruise, isCruising);

        rendererModeAdapter = new NvRendererModeAdapter(context, cell_drawable, cell_highlight_drawable);
        binding.modeSpinner.setAdapter(rendererModeAdapter);
        binding.modeSpinner.setOnItemSelectedListener(rendererModeSelectedListener);

        setupInstallModeSpinner();
    }

    private void setSupport3D(boolean support) {
        reloadLayout(getResources().getConfiguration().orientation);
    }

    /**
     * Exposes the binding so callers can reach the child views directly.
     */
    public MediaPlayerViewBinding getBinding() {
        return binding;
    }

    /**
     * Returns null, with an error log, when the binding is missing; otherwise returns whatever
     * presenter playCamera bound, which may also be null.
     */
    public MediaPlayerViewPresenter getPresenter() {
        if(binding == null) {
            LOG.error("binding is null!");
            return null;
        }
        return binding.getPresenter();
    }

    public MediaPlayerViewModel getModel() {
        if(binding == null) {
            LOG.error("binding is null!");
            return null;
        }
        return binding.getModel();
    }

    /**
     * The video view resumes before the presenter, so rendering is ready when playback restarts
     * from startPlayTime.
     */
    public void resume(long startPlayTime){
        binding.videoview.onResume();
        if(binding.getPresenter() != null) {
            binding.getPresenter().resume(startPlayTime);
        }
    }

    /**
     * Cruise is switched off before the video view and presenter pause; the elapsed time of the
     * whole pause is logged.
     */
    public void pause() {
        long l = System.currentTimeMillis();
        binding.videoview.setCruiseEnabled(false);

        binding.videoview.onPause();
        if(binding.getPresenter() != null) {
            binding.getPresenter().pause();
        }
        LOG.warn("time cost:{}", System.currentTimeMillis() - l);
    }

    /**
     * Both the presenter and the video view are released only when a presenter is bound; the time
     * taken is logged.
     */
    public void release(){
        long l = System.currentTimeMillis();
        if(binding.getPresenter() != null){
            binding.getPresenter().release();
            binding.videoview.release();
        }
        LOG.warn("release cost: {}ms", (System.currentTimeMillis() - l));
    }

    /**
     * Chooses landscape or portrait sizes, then, once the binding exists, realigns the spinners,
     * syncs the model's full-screen flags and resizes the container, seek bar holder, media
     * controller and recording text.
     */
    public void reloadLayout(int orientation) {
        boolean isFullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isFullScreen) {
            layOutLandscape();
        } else {
            layOutPortrait();
        }

        //update some UI: like spinners, time controller and media controller...
        if (binding != null) {
            //adjust the alignment of video stream spinner according to whether it's 3D supported or not.
            RelativeLayout.LayoutParams videoStreamSpinnerLayout = (RelativeLayout.LayoutParams) binding.videoStreamSpinner.getLayoutParams();
            // This reads the device node through getModel(). Until a model is set, the spinner is
            // aligned as for a device without 3D support.
            if (getModel() != null && getModel().deviceNode.support3D()) {
                // With 3D support the quality spinner sits left of the renderer spinner; otherwise
                // it takes the right edge.
                videoStreamSpinnerLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                videoStreamSpinnerLayout.addRule(RelativeLayout.LEFT_OF, binding.modeSpinner.getId());
            } else {
                videoStreamSpinnerLayout.removeRule(RelativeLayout.LEFT_OF);
                videoStreamSpinnerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            MediaPlayerViewModel model = binding.getModel();
            if(model != null){
                // Keeps the model's full-screen flag equal to the current orientation so bound
                // views react to rotation.
                if(isFullScreen != model.isFullScreen.get()){
                    LOG.debug("20170526-isFullScreen: {}->{}", model.isFullScreen.get(), isFullScreen);
                    binding.getModel().isFullScreen.set(isFullScreen); // 当屏幕朝向发生变化时同步更新Model
                }
                // The seek bar hides itself automatically only in landscape.
                if(model.isPlaySeekBarAutoHidden != isFullScreen){
                    LOG.info("reloadLayout: isPlaySeekBarAutoHidden changed to {}", isFullScreen);
                    model.isPlaySeekBarAutoHidden = isFullScreen;
                }
            }

            // update container where render view lays in
            if(binding.playerContainer != null) {
                // The container holding the render view takes the sizes computed by
                // layOutLandscape or layOutPortrait.
                ViewGroup.LayoutParams containerLP = binding.playerContainer.getLayoutParams();
                containerLP.width = layoutWidth;
                containerLP.height = layoutHeight;
            }

            // update play seek bar height, which will affect the height of renderer's parent
            if(binding.playSeekbarHolder != null){
                LayoutParams seekbarLayoutParams = (LayoutParams) binding.playSeekbarHolder.getLayoutParams();
                // The holder collapses to zero height in landscape, and in portrait too when the
                // model has no seek bar.
                seekbarLayoutParams.height = isFullScreen ? 0 :
                        (hasPlaySeekBar() ? playSeekBarHeight : 0);
            }

            //update media controller's layout params
            if(binding.mediaController != null) {
                LayoutParams mediaControllerLayout = (LayoutParams) binding.mediaController.getLayoutParams();
                LayoutParams recordingTxtLayout = (LayoutParams) binding.txtRecording.getLayoutParams();
                int mediaControllerBottomMargin = (int)getResources().getDimension(R.dimen.mediacontroller_bottomMargin);
                int txtRecordingMargin = (int)getResources().getDimension(R.dimen.mediaplayer_recording_text_topMargin);
                // In landscape with a seek bar, the controller moves to the top and the recording
                // text goes to the bottom above the seek bar; without one, the controller sits at
                // the bottom and the text at the top.
                if (isFullScreen) {
                    if(hasPlaySeekBar()) {
                        mediaControllerLayout.removeRule(ALIGN_PARENT_BOTTOM);
                        mediaControllerLayout.topMargin = mediaControllerBottomMargin;
                        mediaControllerLayout.bottomMargin = 0;
                        // In this case the seek bar's visibility follows the media controller's,
                        // so both show and hide together.
                        binding.playSeekbar.setVisibility(binding.mediaController.getVisibility());
                        // In RelativeLayout, -1 is the TRUE value that turns the alignment rule
                        // on.
                        recordingTxtLayout.addRule(ALIGN_PARENT_BOTTOM, -1);
                        recordingTxtLayout.topMargin = 0;
                        recordingTxtLayout.bottomMargin = txtRecordingMargin + playSeekBarHeight;
                    } else {
                        mediaControllerLayout.addRule(ALIGN_PARENT_BOTTOM, -1);
                        mediaControllerLayout.bottomMargin = mediaControllerBottomMargin;
                        mediaControllerLayout.topMargin = 0;
                        recordingTxtLayout.removeRule(ALIGN_PARENT_BOTTOM);
                        recordingTxtLayout.topMargin = txtRecordingMargin;
                        recordingTxtLayout.bottomMargin = 0;
                    }

                } else {
                    // In portrait the controller always sits at the bottom, lifted by the seek bar
                    // height when there is one, and the recording text goes to the top.
                    mediaControllerLayout.addRule(ALIGN_PARENT_BOTTOM, -1);
                    if(hasPlaySeekBar()){
                        mediaControllerLayout.bottomMargin = mediaControllerBottomMargin + playSeekBarHeight;
                    }else{
                        mediaControllerLayout.bottomMargin = mediaControllerBottomMargin;
                    }
                    mediaControllerLayout.topMargin = 0;
                    if(binding != null && hasPlaySeekBar()){
                        binding.playSeekbar.setVisibility(View.VISIBLE);
                    }
                    recordingTxtLayout.removeRule(ALIGN_PARENT_BOTTOM);
                    recordingTxtLayout.topMargin = txtRecordingMargin;
                    recordingTxtLayout.bottomMargin = 0;
                }
            }
        }
    }

    /**
     * Landscape uses the whole screen: with the 1080x1920 example, 1920 wide and 1080 high.
     */
    private void layOutLandscape() {
        /**
         * 在横屏时播放视频占整个屏幕宽高
         */
        layoutWidth = screenWidth;
        layoutHeight = screenHeight;

        orientationChange();
    }

    private void layOutPortrait() {
        /**
         *在竖屏时播放视频占整个屏幕宽度，且为正方形
         */
        layoutWidth = screenHeight;
        layoutHeight = screenHeight;

        orientationChange();
    }

    /**
     * Lets the seek bar adapt to the new orientation; skipped while the binding is not yet
     * inflated.
     */
    private void orientationChange() {
        if (binding != null && binding.playSeekbar != null) {
            binding.playSeekbar.orientationChange();
        }
    }

    /**
     * False when no model is bound yet.
     */
    private boolean hasPlaySeekBar() {
        MediaPlayerViewModel model = binding.getModel();
        return model != null && model.hasPlaySeekBar();
    }

    /**
     * !!!
     * 为了防止当前view下其他组件(ListView,ScrollView,CardView)与本view冲突,这块增加了本view的事件拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Requests this for every event, so no scrolling parent can take a gesture away from the
        // player.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout is recomputed on each measure pass, so rotation is picked up here even
        // without an explicit reloadLayout call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        reloadLayout(getResources().getConfiguration().orientation);

        // resolveSize keeps the computed size unless the parent's measure spec forces or caps a
        // smaller one.
        setMeasuredDimension(resolveSize(layoutWidth, widthMeasureSpec),
                resolveSize(layoutHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Orientation is read again rather than cached, so it matches the configuration at the
        // time of layout.
        boolean isFullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In portrait the seek bar holder takes space inside the square; with a seek bar of 120
        // the video is resized to 1080 by 960.
        if (!isFullScreen && hasPlaySeekBar()) {
            // the height is actual height, used to compute the screen ratio
            binding.videoview.resizeView(layoutWidth, layoutHeight - playSeekBarHeight, isFullScreen);
        } else {
            binding.videoview.resizeView(layoutWidth, layoutHeight, isFullScreen);
        }
    }

    // from presenter
    public void on3DSupportedChecked(boolean supported) {
        // The supported flag itself is not stored; the call re-runs reloadLayout, which reads 3D
        // support from the model's device node.
        setSupport3D(supported);
    }

    // from presenter
    public void onVideoSizeChanged(int width, int height) {
        // The new video size goes to the video view first, then the layout is recomputed around
        // it.
        LOG.info("onVideoSizeChanged: W:"+width+" H:"+height);
        binding.videoview.resetVideoSize(width, height);
        reloadLayout(getResources().getConfiguration().orientation);
    }

    /**
     * Install mode decides which icon set the renderer spinner shows; the spinner is hidden, but
     * keeps its space, when 3D is unsupported.
     */
    private void setupInstallModeSpinner() {
        NvRendererModeAdapter installModeAdapter = new NvRendererModeAdapter(getContext(), install_mode_drawables, install_mode_highlight_drawables);
        binding.installModeSpinner.setAdapter(installModeAdapter);
        binding.installModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!binding.videoview.isSupport3D()) return;

                // Saved so that reselecting the current mount position causes no change.
                boolean oldWall = isOnWall;
                int[] drawables, highlightDrawables;
                if(position == 1){
                    isOnWall = true; // 将相机放置在墙上
                    drawables = wall_drawable;
                    highlightDrawables = wall_highlight_drawable;
                }else{ // default go to (position == 0)
                    isOnWall = false;
                    drawables = cell_drawable;
                    highlightDrawables = cell_highlight_drawable;
                }
                // Same position as before: keep the current icons and renderer mode.
                if(oldWall == isOnWall) return;

                // Swapping icon sets changes what each renderer position means, so the install
                // highlight is updated and the renderer spinner is reset below.
                rendererModeAdapter.updateData(drawables, highlightDrawables);
                installModeAdapter.updateSelectedItem(position);
                // Resetting to position 0 goes back to pano, which both icon sets share, and runs
                // the renderer listener again.
                binding.modeSpinner.setSelection(0, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Starts in ceiling mode to match isOnWall's default of false and the initial cell icon
        // set.
        binding.installModeSpinner.setSelection(0, false);
        binding.installModeSpinner.setVisibility(binding.videoview.isSupport3D() ? VISIBLE : INVISIBLE);
    }

    // external call
    public void playCamera(BaseActivity ctxAct,
                           NVLocalDeviceNode deviceNode,
                           MediaPlayerParam playParams,
                           MediaPlayerView playerView,
                           long replayTime) {
        // create MVP instance
        MediaPlayerViewModel model = new MediaPlayerViewModel(deviceNode, playParams);
        // The presenter gets the passed playerView, not necessarily this instance, along with the
        // model and binding.
        MediaPlayerViewPresenter presenter = new MediaPlayerViewPresenter(ctxAct, model, binding, playerView);
        // sync to view(MVP-PresenterView)
        binding.setModel(model);
        binding.setPresenter(presenter);
        // start to play
        LOG.warn("replayTime: {}", replayTime);
        // Exceptions from the seek-bar reset or the start of playback are logged with their stack
        // trace and not rethrown, so the caller cannot tell if play failed.
        try {
            if(replayTime > 0){
                // Only a positive replay time re-anchors the seek bar; zero or less keeps the
                // current-time anchor set in initialize.
                playerView.setTimeSeekBar(replayTime);
            }
            presenter.doPlay(replayTime);
        } catch (Exception e) {
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
    }
}
