/*
 * Base screen for a media help guide that shows either a bundled help video or a still image, with
 * texts and buttons supplied by subclasses. init fills the views and, when a raw video resource is
 * given, points both the VideoView and a VideoHandler at the same android.resource URI. onResume
 * starts a thread in the handler that grabs one frame of the video and posts a message to the main
 * thread, which shows that frame as the view's background and starts playback. onPause and
 * onDestroy stop the thread, and onDestroy also frees the frame reader.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2MediaGuideBinding;
import com.melsatra.mynetvue4.utils.NVUtils;

import java.lang.ref.WeakReference;

public abstract class BaseAddDeviceMediaGuideActivity extends NvDeviceBindingActivityTplV2 {

    /**
     * H and W form the 4:5 height-to-width ratio of the video area and are used only by
     * getVideoViewHight.
     */
    static final float H = (float) 4.0;
    static final float W = (float) 5.0;

    @Override
    @LayoutRes
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_v2_media_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler's reader has a data source only when init found a video resource, so the
        // frame thread is started only in that case.
        if (getHelpVideoResources() != 0) mHandler.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause runs whatever the resource, since it only sets a flag, interrupts any thread and
        // clears queued messages.
        mHandler.pause();
    }

    public abstract String topButtonText();
    public abstract void topButtonClick(View view);
    public abstract String bottomButtonText();
    public abstract void bottomButtonClick(View view);
    public abstract String getHelpTitle();
    public abstract String getHelpTitleLeft();
    public abstract int getHelpVideoResources();
    public abstract int getHelpImageResources();
    public abstract String getHelpTips();
    public abstract boolean needBottomButton();

    /**
     * Created as a field, before onCreate, so every lifecycle method can reach it; being static
     * and holding the activity only weakly, neither the handler nor its thread keeps the activity
     * reachable on its own.
     */
    private VideoHandler mHandler = new VideoHandler(this);

    /**
     * Scales screen width by H / W: a 1080 px wide screen gives 1080 * 4 / 5 = 864 px, and the int
     * cast drops any fraction.
     */
    private int getVideoViewHight(){
        return (int) (NVUtils.getScreenWidth(this)  * H / W);
    }

    /**
     * One object serves as both the Runnable for the frame thread and the Handler that receives
     * its PLAY_MEDIA message.
     */
    private static class VideoHandler extends Handler implements Runnable {
        private static final int PLAY_MEDIA = 0;
        private final WeakReference<BaseAddDeviceMediaGuideActivity> mActivity;
        private MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        /**
         * The grabbed frame is cached, so later resumes skip the grab and post the play message
         * straight away.
         */
        private Drawable mFrame;
        private Thread thread;
        /**
         * paused lets handleMessage ignore a PLAY_MEDIA that is delivered after onPause.
         */
        private boolean paused;
        /**
         * released is read and written only under mmr's lock, so the thread never grabs a frame
         * from a released reader.
         */
        private boolean released;

        private VideoHandler(BaseAddDeviceMediaGuideActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        void setDataSource(Context context,Uri uri){
            mmr.setDataSource(context,uri);
        }

        void resume(){
            paused = false;
            // Interrupts any earlier frame thread before starting a new one; the old thread quits
            // at its next interrupted check instead of posting a second play message.
            stopThread();
            thread = new Thread(this);
            thread.start();
        }

        void pause(){
            paused = true;
            stopThread();
            // Also drops a PLAY_MEDIA already queued but not yet handled.
            removeCallbacksAndMessages(null);
        }

        void release(){
            stopThread();
            // Uses the same lock as run's frame grab, so release waits for a grab in progress, and
            // once released is set run returns without touching mmr.
            synchronized (mmr) {
                released = true;
                try {
                    mmr.release();
                } catch (Exception ignored) {

                }
            }
        }

        private void stopThread(){
            try {
                if (thread != null) {
                    thread.interrupt();
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        public void run() {
            BaseAddDeviceMediaGuideActivity activity = mActivity.get();
            if(Thread.interrupted()||activity == null ){
                return;
            }
            if(mFrame == null) {
                synchronized (mmr) {
                    if (released) return;
                    mFrame = new BitmapDrawable(activity.getResources(),mmr.getFrameAtTime());
                }
            }
            // Checked again after the frame grab, since pause, interruption or finishing may have
            // happened while it ran.
            if(Thread.interrupted()||isInactive()) return;
            sendMessage(obtainMessage(PLAY_MEDIA));
        }

        private boolean isInactive() {
            return mActivity.get() == null || mActivity.get().isFinishing();
        }

        @Override
        public void handleMessage(Message msg) {
            // isInactive covers both an activity that has been collected and one that is
            // finishing.
            if (isInactive() || paused) return;

            if (msg.what == PLAY_MEDIA) {
                ActivityAddDeviceV2MediaGuideBinding binding = mActivity.get().getBinding();
                // The frame background hides the blank view until rendering starts; the info
                // listener in init clears it on MEDIA_INFO_VIDEO_RENDERING_START.
                binding.videoView.setBackground(mFrame);
                binding.videoView.setVisibility(View.VISIBLE);
                binding.videoView.start();
                binding.playIm.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void init() {
        ActivityAddDeviceV2MediaGuideBinding binding = getBinding();
        binding.bottomBtn.setText(bottomButtonText());
        binding.bottomBtn.setVisibility(needBottomButton()? View.VISIBLE:View.GONE);
        binding.topBtn.setText(topButtonText());
        binding.titleBar.setTitleText(getHelpTitle());
        binding.titleBar.setLeftTitleText(getHelpTitleLeft());
        binding.tipsTv.setText(getHelpTips());
        // With neither a video nor an image resource, the media views keep their layout defaults
        // and no listeners are set.
        if(getHelpVideoResources()==0&&getHelpImageResources()==0) return;
        // Video wins when both resources are set: the image view is hidden and only the play icon
        // shows.
        boolean hasVideo = getHelpVideoResources()==0?false:true;
        binding.helpImage.setVisibility(hasVideo ? View.GONE: View.VISIBLE);
        binding.playIm.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        binding.playIm.setOnClickListener(view -> {
            binding.playIm.setVisibility(View.INVISIBLE);
            binding.videoView.start();
        });
        // The cast requires videoView's parent in the layout to be a RelativeLayout; the height is
        // set even when only an image is shown.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        params.height = getVideoViewHight();
        binding.videoView.setLayoutParams(params);

        if(hasVideo) {
            // The raw resource id forms the path of an android.resource URI, which the reader and
            // the VideoView both accept.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + getHelpVideoResources());
            mHandler.setDataSource(this,uri);
            binding.videoView.setVideoURI(uri);
            binding.videoView.requestFocus();
            binding.videoView.setOnCompletionListener(mediaPlayer -> {
                // After playback ends the play icon returns, and its click listener restarts the
                // video.
                binding.playIm.setVisibility(View.VISIBLE);
            });
            binding.videoView.setOnInfoListener((mediaPlayer, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    binding.videoView.setBackgroundColor(0);
                return true;
            });
        } else binding.helpImage.setImageDrawable(ContextCompat.getDrawable(this,getHelpImageResources()));
    }
    
}
