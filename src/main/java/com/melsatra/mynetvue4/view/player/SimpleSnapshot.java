/*
 * Captures the current video frame as a still image and shows the user the result. snapshot shows
 * the progress dialog, grabs the bitmap from the video view, saves it through the view model and
 * tries to copy it to the SD path. It then passes the resulting path to handleSnapshotResult,
 * which dismisses the dialog and shows either a preview dialog or an error dialog. Both the
 * success and the error path of the request end in handleSnapshotResult, so the progress dialog is
 * dismissed in either case.
 */
package com.melsatra.mynetvue4.view.player;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;

import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.player.v1.RecordingSavedDialogBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;

class SimpleSnapshot {
    static Subscription snapshot(final BaseActivity baseActivity, final SimpleProgressDialog lpd,
                             final MediaPlayerViewBinding vb, final MediaPlayerViewModel vm, final String sdSnapshot) {
        if(lpd != null) lpd.show();
        return NVUtils.request(() -> {
            Bitmap bitmap = vb.videoview.getVideoImage();
            String publicSnapshot = vm.saveCaptureImage(bitmap);
            // If the copy to sdSnapshot fails, the image saved by the view model is reported
            // instead, so a failed copy on its own does not lead to the error dialog.
            if(FileUtils.copyFile(publicSnapshot, sdSnapshot, false, false)) {
                return sdSnapshot;
            } else {
                return publicSnapshot;
            }
        }, snapFile -> {
            // The shown file name comes from the view model, not from the returned path, and it
            // must be non-null for the preview dialog to appear.
            handleSnapshotResult(baseActivity, lpd, snapFile, vm.getSnapshotName());
        }, err -> {
            // On error, the error is logged and nulls make the handler show the error dialog.
            LoggerFactory.getLogger(SimpleSnapshot.class.getSimpleName()).warn("snapshot: failed", err);
            handleSnapshotResult(baseActivity, lpd, null, null);
        });
    }

    private static void handleSnapshotResult(final BaseActivity baseActivity, final SimpleProgressDialog lpd,
                                             final String snapshotFile, final String snapshotFileName) {
        if(lpd != null) lpd.dismiss();
        Logger logger = LoggerFactory.getLogger(SimpleSnapshot.class.getSimpleName());
        logger.info("snapshot saved: path={}, fileName={}", snapshotFile, snapshotFileName);
        // A missing path or name means the capture or the save failed, so the error dialog is shown.
        if(snapshotFile == null || snapshotFileName == null) {
            DialogUtils.showDialogFragment(baseActivity, NVDialogFragment.newInstance(baseActivity, R.string.record_error)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }

        // A null header from FileUtils.getFileHeader counts as an invalid file, so even a non-null
        // path can still end in the error dialog.
        if(FileUtils.getFileHeader(snapshotFile) != null) {
            NVDialogFragment dialogFragment = NVDialogFragment.newInstanceNoMinWidth(baseActivity);
            final RecordingSavedDialogBinding recordingSavedDialogBinding =
                    DataBindingUtil.inflate(baseActivity.getLayoutInflater(), R.layout.dialog_recording_saved, null, false);
            dialogFragment.setContentView(recordingSavedDialogBinding.getRoot());
            recordingSavedDialogBinding.txtDescription.setText(R.string.download_btn_tips);
            recordingSavedDialogBinding.viewRecordingSaved.hideDescription();
            NVUtils.loadImage(recordingSavedDialogBinding.viewRecordingSaved.getPreviewImage(),
                    snapshotFile, R.drawable.vuebell_default);
            NvMediaUtils.scanMediaFile(baseActivity, snapshotFile);
            dialogFragment
                    .setNegativeBtn(R.string.media_player_recording_play_cancel, () -> {})
                    .setPositiveBtn(R.string.media_player_recording_play_confirm, () ->
                        NvMediaUtils.displayMediaFile(baseActivity, snapshotFile));
            DialogUtils.showDialogFragment(baseActivity, dialogFragment);
        } else {
            logger.warn("handleSnapshotResult: failed, file invalid({})!", snapshotFile);
            final NVDialogFragment dialogFragment = NVDialogFragment.newInstance(baseActivity, R.string.record_error)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(baseActivity, dialogFragment);
        }
    }
}
