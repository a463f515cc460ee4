/*
 * Plays one local video file whose path arrives in the FILE_PATH extra that start() puts on the
 * intent. onCreate binds the layout, sizes and loads the VideoView, wires the seek bar and the
 * tap-to-toggle bottom bar, and then starts playback. The MediaPlayer is only captured once the
 * first frame renders, so the volume toggle does nothing before that. Two flags carry state
 * between taps: mIsSilent drives the mute icon and volume, and mIsBottomShow records whether the
 * control bar is visible.
 */
package com.melsatra.mynetvue4.ui.localmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.LocalMediaPlayerBinding;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalMediaPlayerActivity  extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger(LocalMediaPlayerActivity.class.getSimpleName());
    private final static String FILE_PATH = "file_path";

    private String  mFilePath;
    private boolean mIsSilent;
    private boolean mIsBottomShow;

    private LocalMediaPlayerBinding mBinding;
    private AudioManager            mAudioManager;
    private MediaPlayer             mMediaPlayer;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser parser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding  = (LocalMediaPlayerBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_local_media_player);
        mFilePath = getIntent().getStringExtra(FILE_PATH);
        LOG.debug("FilePath = {}", mFilePath);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initVideoView();
        initBottomBar();
        mBinding.videoView.start();
    }

    private void initVideoView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.videoView.getLayoutParams();
        int screenWidth      = NVUtils.getScreenWidth(this);
        layoutParams.width   = screenWidth;
        // Keeps a 375:210 width-to-height ratio; for a 1080-pixel-wide screen, 1080 * 210 / 375
        // gives 604 after integer division.
        layoutParams.height  = screenWidth * 210 / 375;
        mBinding.videoView.setLayoutParams(layoutParams);
        mBinding.videoView.setVideoPath(mFilePath);
        mBinding.videoView.requestFocus();
        mBinding.videoView.setOnInfoListener((mediaPlayer, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Saved here because VideoView has no getter for its player, and volumeSwitch
                // needs this player to change the volume.
                mMediaPlayer = mediaPlayer;
                mBinding.playIm.setVisibility(View.INVISIBLE);
                // Color 0 is fully transparent, which clears the background so the rendered frames
                // show; the play icon is hidden at the same moment.
                mBinding.videoView.setBackgroundColor(0);
            }
            return true;
        });
        // When playback ends the play icon reappears; the captured player and the mute state are
        // kept.
        mBinding.videoView.setOnCompletionListener(mediaPlayer -> mBinding.playIm.setVisibility(View.VISIBLE));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBottomBar() {
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                if (fromUser) {
                    int   duration = mBinding.videoView.getDuration();
                    // Progress is treated as a percentage of the duration in milliseconds: with a
                    // 120000 ms video and progress 25, this seeks to 30000 ms. Only user drags
                    // seek, so progress set from code never reaches seekTo.
                    final int currentPosition = (duration * progress) / 100;
                    mBinding.videoView.seekTo(currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                // Playback is paused for the drag and restarted in onStopTrackingTouch, so it
                // plays after a drag even if it was paused before.
                mBinding.videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                mBinding.videoView.start();
            }
        });
        // The bar consumes every touch on itself, so those touches are not handed on and tapping a
        // control does not also toggle the bar.
        mBinding.bottomBar.setOnTouchListener((v, event) -> true);
        mBinding.videoContainer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!mIsBottomShow) {
                    showBottom();
                } else {
                    dismissBottom();
                }
                return true;
            }
            return false;
        });
    }

    private void showBottom() {
        mBinding.bottomBar.setVisibility(View.VISIBLE);
        mIsBottomShow = true;
    }

    private void dismissBottom() {
        mBinding.bottomBar.setVisibility(View.GONE);
        mIsBottomShow = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.videoView.pause();
    }

    /**
     * Toggles on the VideoView's own playing state rather than a flag, so after completion a tap
     * starts playback again.
     */
    public void playClick(View view) {
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
        } else {
            mBinding.videoView.start();
        }
    }

    public void fullScreenSwitch(View view) {
    }

    public void volumeSwitch(View view) {
        // Before the first frame renders, mMediaPlayer is null and the tap is ignored, leaving the
        // icon and mIsSilent unchanged.
        if (mMediaPlayer != null) {
            if (mIsSilent) {
                if (mAudioManager != null) {
                    // Unmuting reads the current STREAM_SYSTEM volume level and applies it to both
                    // channels; without an AudioManager the player stays muted and mIsSilent stays
                    // true.
                    int position = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
                    mMediaPlayer.setVolume(position, position);
                    mIsSilent = false;
                    mBinding.volumeSwitch.setBackgroundResource(R.drawable.video_volume);
                }
            } else {
                // Muting sets both channels to zero and swaps the icon to the closed-volume
                // drawable.
                mMediaPlayer.setVolume(0f, 0f);
                mIsSilent = true;
                mBinding.volumeSwitch.setBackgroundResource(R.drawable.video_volume_close);
            }
        }
    }

    public void onCancel(View view) {
        finish();
    }

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, LocalMediaPlayerActivity.class);
        // Uses the same key constant that onCreate reads the path from.
        intent.putExtra(FILE_PATH, filePath);
        context.startActivity(intent);
    }
}
