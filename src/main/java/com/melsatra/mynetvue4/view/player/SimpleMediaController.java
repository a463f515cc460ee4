/*
 * Connects camera player callbacks to the player view. It tracks whether the audio and video
 * players have started, drives the on-screen controller through an operator from
 * NVMediaControllerOperatorFactory, and writes the operator's visibility changes to the model. A
 * recording passes through the start, tick, end and compressed callbacks: end shows the progress
 * dialog, while compressed dismisses it, stores the file path and formatted duration, and shows a
 * saved or error dialog. If showDialogFragment reports false, checkAndShowRecordTips tries again
 * later with the stored values. release detaches the operator listener and clears both started
 * flags.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.google.common.base.Throwables;
import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.client.player.NVCameraPlayerCallback;
import com.melsatra.client.player.NVMediaControllerHandler;
import com.melsatra.client.player.NVMediaControllerOperator;
import com.melsatra.client.player.NVMediaControllerOperatorFactory;
import com.melsatra.client.player.OnMediaRecorderCallback;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.localmedia.LocalMediaPlayerActivity;
import com.melsatra.mynetvue4.ui.player.v1.RecordingSavedDialogBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

class SimpleMediaController implements NVCameraPlayerCallback, NVMediaControllerHandler {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleMediaController.class.getSimpleName());

    private final MediaPlayerViewBinding binding;
    private final NVMediaControllerOperator operator;
    private final MediaPlayerViewModel model;
    private OnMediaRecorderCallback onMediaRecorderCallback;
    private long mediaRecordDuration;
    private SimpleProgressDialog mProgressDialog;
    private String mp4Path = "";
    private String tsText;
    private boolean isAudioPlayerInited = false;
    private boolean isVideoPlayerInited = false;
    /**
     * Starts true so there is no pending tip before the first recording; it becomes false when
     * showing the result dialog returns false.
     */
    private boolean isRecordDialogShowScuess = true;

    SimpleMediaController(MediaPlayerViewBinding binding, MediaPlayerViewModel model, SimpleProgressDialog progressDialog) {
        this.binding = binding;
        this.model = model;
        this.mProgressDialog = progressDialog;

        operator = NVMediaControllerOperatorFactory.create();
        // Mirrors the controller's visibility into the model while the model is present.
        operator.setListener(visible ->
        {
            if(this.model != null) {
                this.model.setMediaControllerVisible(visible);
            }
        });
    }

    void setOnMediaRecorderCallback(OnMediaRecorderCallback callback) {
        this.onMediaRecorderCallback = callback;
    }

    @Override
    public void onMediaRecorderStart(boolean isSuccess) {
        LOG.info("onMediaRecorderEnd: {}", isSuccess);
        // On a successful start, the controller is held and the seek bar hidden; the model and the
        // controller view get the result either way.
        if(isSuccess) {
            if(operator != null && operator.getHandler() != null) {
                operator.getHandler().hold();
            }
            model.hidePlaySeekBar();
        }
        model.updateRecordingState(isSuccess);
        binding.mediaController.setRecordingState(isSuccess);
    }

    @Override
    public void onMediaRecorderTick(long duration) {
        // Keeps the latest duration for the end log and for the text in the saved dialog.
        this.mediaRecordDuration = duration;
    }

    @Override
    public void onMediaRecorderEnd() {
        LOG.info("onMediaRecorderEnd: {}, {}", mediaRecordDuration, NVUtils.formatTimestamp(mediaRecordDuration));
        binding.mediaController.setRecordingState(false);
        // The progress dialog stays up while the recording is compressed and is dismissed in
        // onMediaRecorderCompressed.
        if(mProgressDialog != null) mProgressDialog.show();
    }

    @Override
    public void onMediaRecorderCompressed(final Context context, String fullPath) {
        LOG.info("onMediaRecorderCompressed: {}", fullPath);
        // The external callback runs first; then the dialog is dismissed, the file scanned and the
        // recording state cleared.
        if(onMediaRecorderCallback != null) {
            onMediaRecorderCallback.onMediaRecorderCompressed(context, fullPath);
        }
        if(mProgressDialog != null) mProgressDialog.dismiss();
        model.updateRecordingState(false);
        NvMediaUtils.scanMediaFile(context, fullPath);
        // Path and duration text are kept so checkAndShowRecordTips can show the dialog again.
        mp4Path = fullPath;
        tsText = NVUtils.formatTimestamp(mediaRecordDuration);
        isRecordDialogShowScuess = handleMediaRecorderResult(context, fullPath, tsText);
        LOG.info("onMediaRecorderCompressed: isRecordDialogShowScuess {}", isRecordDialogShowScuess);
    }

    @Override
    public void onAudioPlayerStart(boolean isSuccess) {
        isAudioPlayerInited = isSuccess;
        if(isAudioPlayerInited) {
            LOG.info("done.");
        }
        else {
            LOG.warn("failed!");
        }
        // Dismissed whether or not the audio player started.
        if(mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    public void onAudioPlayerStop() {
        LOG.info("stop");
        isAudioPlayerInited = false;
        if(mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    public void onVideoPlayerStart(boolean isSuccess) {
        LOG.info("success: {}", isSuccess);

        MediaPlayerViewPresenter presenter = null;
        if(binding != null)
        presenter = binding.getPresenter();
        // Success starts video playback, failure rechecks the player state; without a presenter
        // only the flag changes.
        if(presenter != null) {
            if(isSuccess) {
                presenter.startPlayVideo();
            } else {
                presenter.checkAndUpdatePlayerState();
            }
        }
        isVideoPlayerInited = isSuccess;
    }

    @Override
    public void onVideoPlayerStop() {
        LOG.info("stop");
        isVideoPlayerInited = false;
        binding.videoview.stop();
        model.setPlayerVideoStop();
        if(mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * True when either player has started.
     */
    boolean hasInitialized() {
        return isAudioPlayerInited || isVideoPlayerInited;
    }

    /**
     * Read and clear: returns whether audio had started and marks it as not started, so a second
     * call returns false until onAudioPlayerStart(true) runs again.
     */
    boolean getAndResetAudioState() {
        boolean ret = isAudioPlayerInited;
        isAudioPlayerInited = false;
        return ret;
    }

    @Override
    public void show() {
        // Not shown in video-only mode, which updatePlayParams sets for calls.
        if(model != null && !model.isVideoOnly && operator != null && operator.getHandler() != null) {
            operator.getHandler().show();
        }
        else {
            LOG.warn("invalid: model:{}, controller:{}",
                    model == null ? null : "valid",
                    operator == null ? null : "valid");
        }
    }

    @Override
    public void hide() {
        if (operator != null && operator.getHandler() != null) {
            operator.getHandler().hide();
        }
        else {
            LOG.warn("invalid: controller:{}", operator);
        }
    }

    @Override
    public void hold() {
        if(operator != null && operator.getHandler() != null) {
            operator.getHandler().hold();
        }
        else {
            LOG.warn("invalid: controller:{}", operator);
        }
    }

    @Override
    public void toggle() {
        if(model == null || operator == null || operator.getHandler() == null) {
            LOG.warn("invalid: model:{}, controller:{}", model, operator);
            return;
        }
        // While recording, toggle holds the controller instead of switching it.
        if(model.recording.get()) operator.getHandler().hold();
        else operator.getHandler().toggle();
    }

    @Override
    public void release() {
        if(operator != null) {
            // The listener is cleared first, so no further visibility changes reach the model.
            operator.setListener(null);
            if(operator.getHandler() != null) {
                operator.getHandler().release();
            }
        }
        isAudioPlayerInited = false;
        isVideoPlayerInited = false;
    }

    public void checkAndShowRecordTips() {
        if(mProgressDialog != null)
            mProgressDialog.dismissDialogBackground();
        // Tries again only if the last dialog was not shown and the file still exists; the context
        // comes from the presenter.
        if(!isRecordDialogShowScuess && FileUtils.isFileExist(mp4Path)) {
            isRecordDialogShowScuess = handleMediaRecorderResult(binding.getPresenter().getContext(), mp4Path, tsText);
        }
    }

    /**
     * The context must be a BaseActivity for the cast. SneakyThrows lets checked exceptions from
     * the body escape without a throws clause. The result is whatever showDialogFragment reports,
     * which sets isRecordDialogShowScuess.
     */
    @SneakyThrows
    private boolean handleMediaRecorderResult(final Context context, final String fullPath, String tsText) {
        BaseActivity activity = (BaseActivity)context;
        // A non-null file header selects the saved dialog; otherwise the record-error dialog is
        // shown.
        if (FileUtils.getFileHeader(fullPath) != null) {
            NVDialogFragment fragment = NVDialogFragment.newInstanceNoMinWidth(activity);
            RecordingSavedDialogBinding recordingSavedDialogBinding = DataBindingUtil.inflate(
                    activity.getLayoutInflater(), R.layout.dialog_recording_saved, null, false);
            fragment.setContentView(recordingSavedDialogBinding.getRoot());

            NvMediaUtils.scanMediaFile(context, fullPath);

            // A frame is read as a thumbnail; on failure the error is logged and the dialog is
            // shown without an image.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                mmr.setDataSource(fullPath);
                bitmap = mmr.getFrameAtTime();
            } catch (Exception e) {
                LOG.info("handleMediaRecorderResult: {}", Throwables.getStackTraceAsString(e));
            }
            if(bitmap != null)
            recordingSavedDialogBinding.viewRecordingSaved.setImageBitmap(bitmap);
            recordingSavedDialogBinding.viewRecordingSaved.setDuration(null);
            recordingSavedDialogBinding.txtDuration.setText(tsText);
            // The retriever is released once the thumbnail is read, whether or not reading
            // succeeded.
            mmr.release();

            fragment
                    .setNegativeBtn(R.string.media_player_recording_play_cancel, () -> {
                    })
                    .setPositiveBtn(R.string.media_player_recording_play_confirm, () -> {
                        // The positive button opens the recording in the local media player; the
                        // negative one runs an empty action.
                        LocalMediaPlayerActivity.start(context, fullPath);
                    });
            return DialogUtils.showDialogFragment(activity, fragment, "recorder dialog");
        } else {
            return DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.record_error)
                            .setPositiveBtn(R.string.dialog_got_it),
                    "recorder error dialog");
        }
    }

}
