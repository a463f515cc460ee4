/*
 * Extends VideoView so that the prepared MediaPlayer is kept, buffering info events reach the
 * callback, and prepare, completion, start, pause and full-screen changes reach both the attached
 * controller and the callback. The controller and the callback are both optional, and each
 * notification is skipped when its target is null. setMediaController links the two both ways by
 * handing the controller this view.
 */
package com.melsatra.mynetvue4.view.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView for event clips that works with a UniversalMediaController and reports playback
 * state and full-screen changes to a VideoViewCallback.
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mController;
    private VideoViewCallback mCallback;
    private MediaPlayer mPlayer;
    private boolean mFullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so every clip prepared in this view stores its player and gets
        // the buffering listener before the controller hears onPrepared.
        setOnPreparedListener(mp -> {
            mPlayer = mp;
            mp.setOnInfoListener((player, what, extra) -> {
                if (mCallback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) mCallback.onBufferingStart(player);
                    else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) mCallback.onBufferingEnd(player);
                }
                // Returning false tells MediaPlayer that the info was not handled here.
                return false;
            });
            if (mController != null) mController.onPrepared(this);
        });
        setOnCompletionListener(mp -> {
            if (mController != null) mController.onCompleted();
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mController = controller;
        if (controller != null) controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    /** The player of the current clip, once prepared. */
    MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    @Override
    public void start() {
        super.start();
        if (mController != null) mController.onPlayStateChanged(true);
        // mPlayer stays null until the first prepare, so a start before then passes null to
        // onStart; the same holds for onPause.
        if (mCallback != null) mCallback.onStart(mPlayer);
    }

    @Override
    public void pause() {
        super.pause();
        if (mController != null) mController.onPlayStateChanged(false);
        if (mCallback != null) mCallback.onPause(mPlayer);
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        // Only the flag is stored and reported; this method does no resizing itself.
        mFullscreen = fullscreen;
        if (mController != null) mController.onFullscreenChanged(fullscreen);
        if (mCallback != null) mCallback.onScaleChange(fullscreen);
    }
}
