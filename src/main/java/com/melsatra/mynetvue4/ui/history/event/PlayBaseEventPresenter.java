/*
 * Runs the actions of the event playback screen: it downloads the event's cloud recording for a
 * time window, converts the downloaded segments into one cached MP4, and hands it to the activity
 * to play. It also deletes the event, copies the cached MP4 into the media store, and shows the
 * cloud-service purchase and trial dialogs. The download path runs through three steps:
 * downloadAndPlay lazily creates the controller with cloudStorageControlCb, the controller reports
 * finished files to that callback, and the callback starts convertToMP4. model.mEventStatus is the
 * state shared across these steps. The held subscriptions and controller exist so that destroy()
 * can stop work when the screen ends.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.service.cloudstorage.CloudStorageManager;
import com.melsatra.client.service.cloudstorage.ENvCloudStorageError;
import com.melsatra.client.service.cloudstorage.ENvCloudStorageTask;
import com.melsatra.client.service.cloudstorage.INvCloudStorageControlCallback;
import com.melsatra.client.service.cloudstorage.INvCloudStorageController;
import com.melsatra.client.service.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlayBaseEventPresenter {
    private static Logger LOG = LoggerFactory.getLogger(PlayBaseEventPresenter.class);

    private PlayBaseEventActivity activity;
    private NVLocalDeviceNode node;
    private PlayBaseEventModel model;
    private HistoryManager historyManager;

    /**
     * Fallback clip length used when a doorbell event has no positive period. For example,
     * alertTime 1000 ms gives a download window of 1000 to 1000 + 45 * 1000 = 46000 ms.
     */
    private static final int MAX_EVENT_PERIOD_IN_SECOND = 45;

    /**
     * Kept so a repeated downloadAndPlay can drop the previous download, and so destroy() can
     * unsubscribe both pipelines.
     */
    private Subscription cloudStorageDownloadSubscription;
    private Subscription converterSubscription;

    /**
     * The delete dialog is held in a field because it is created in doOnSubscribe but dismissed in
     * a later success or error callback; waitprogress plays the same role for save.
     */
    private NVDialogFragment progress;
    private NVDialogFragment waitprogress;
    /**
     * cloud storage download and convert
     */
    private INvCloudStorageController cloudStorageController;

    UniversalMediaController mediaController;
    UniversalVideoView playView;
    /**
     * Used as both width and height of the image in the save-success dialog.
     */
    private int DIALOG_IMAGE_SIZE = 80;

    public PlayBaseEventPresenter(HistoryManager historyManager, PlayBaseEventActivity activity, NVLocalDeviceNode node, PlayBaseEventModel model, UniversalMediaController mediaController, UniversalVideoView playView) {
        this.historyManager = historyManager;
        this.activity = activity;
        this.node = node;
        this.model = model;
        this.mediaController = mediaController;
        this.playView = playView;
    }

    /**
     * Deletes the event on the io thread while a progress dialog shows. On success it removes the
     * local cached MP4 so no stale video remains. Confirming the success dialog then returns
     * RESULT_OK and closes the activity. On failure the dialog is dismissed and the error is
     * passed to ExceptionUtils.
     */
    public void deleteEvent(){
        Observable.fromCallable(() -> {
            historyManager.deleteEvent(node.webEndpoint, node.serialNumber, null, model.timestamp, model.mEventType);
            return null;
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(() -> {
              progress = NVDialogFragment.newProgressDialog(activity);
              DialogUtils.showDialogFragment(activity, progress);
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(v -> {
              FileUtils.safeDelete(model.getCacheMp4Path());
              DialogUtils.dismissDialog(activity, progress);
              DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.success_str)).setPositiveBtn(R.string.dialog_got_it, () -> {
                  activity.setResult(Activity.RESULT_OK);
                  activity.finish();
              }), "delete scuess!");
          }, e -> {
              DialogUtils.dismissDialog(activity, progress);
              LOG.info("login failed, {}", e.getMessage());
              ExceptionUtils.handleException(activity, e);
          });
    }

    /**
     * Requires that a cached or saved MP4 exists; otherwise the tip dialog is shown and nothing
     * runs. The copy happens on the io thread with the current time as the media timestamp.
     */
    public void save() {
        if (needDownloadfileTipsShow()) {
            return;
        }

        Observable.fromCallable(() -> {
            return NvMediaUtils.systemMediaSave(activity, model.getCacheMp4Path(), model.getSaveMp4Path(activity), "video/mp4", System.currentTimeMillis(), true);
        }).subscribeOn(Schedulers.io())
         .doOnSubscribe(() -> {
             waitprogress = NVDialogFragment.newProgressDialog(activity);
             DialogUtils.showDialogFragment(activity, waitprogress, "wait");
         })
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(uri -> {
         }, throwable -> {
             DialogUtils.dismissDialog(activity, waitprogress);
             LOG.error("save to media store failed, {}", Throwables.getStackTraceAsString(throwable));
             ExceptionUtils.handleException(activity, throwable);
         }, () -> {
             DialogUtils.dismissDialog(activity, waitprogress);
             NVDialogFragment fragment = NVDialogFragment.newInstance(activity,
                     activity.getResources().getString(R.string.download_btn_tips), R.drawable.popup_savetoalbum, DIALOG_IMAGE_SIZE, DIALOG_IMAGE_SIZE)
                     .setPositiveBtn(R.string.dialog_got_it);
             DialogUtils.showDialogFragment(activity, fragment, "save scuess");
         });
    }

    /**
     * Returns true, after showing the "download first" dialog, when neither the cached nor the
     * saved MP4 file exists. Callers must stop when it returns true.
     */
    public boolean needDownloadfileTipsShow() {
        boolean needShow = !FileUtils.isFileExist(model.getCacheMp4Path()) && !FileUtils.isFileExist(model.getSaveMp4Path(activity));
        if (needShow){
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.please_download_first)
                    .setPositiveBtn(R.string.dialog_got_it));
        }
        return needShow;
    }

    public void downloadAndPlay() {
        // Guards against starting a second download while one is running or after the video is
        // ready.
        if (model.mEventStatus.get() == EventStatus.DOWNLOADING || model.mEventStatus.get() == EventStatus.DOWNLOADED) {
            return;
        }
        // Without a doorbell event or a smart-guard description there is no alert time or period
        // to build the download window from.
        if (model.smartGuardDescription == null && model.mDoorBellEvent == null) {
            return;
        }

        RxJavaUtils.unsubscribe(cloudStorageDownloadSubscription);
        // The controller is created once and reused. If creation throws NVS3Exception the error is
        // only logged, the status stays unchanged and no download starts.
        if (cloudStorageController == null) {
            try {
                final String storageDir = NVAppConfig.getCloudStorageDir(activity);
                cloudStorageController = CloudStorageManager.newController(activity, ENvCloudStorageTask.DOWNLOAD_NVT3_FILES, node, storageDir, cloudStorageControlCb, null);
            } catch (NVS3Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        if (cloudStorageController != null) {
            cloudStorageDownloadSubscription = Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // Status is set on the io thread, inside the callable, so it happens only when
                    // the download actually runs. The result arrives through cloudStorageControlCb
                    // rather than through this observable.
                    model.mEventStatus.set(EventStatus.DOWNLOADING);
                    if (model.mDoorBellEvent != null) {
                        final long startTime = model.mDoorBellEvent.alertTime;
                        // A missing or non-positive period is written back into the event as 45
                        // seconds, so later reads see the same value.
                        if (model.mDoorBellEvent.periodInSec <= 0) {
                            model.mDoorBellEvent.periodInSec = MAX_EVENT_PERIOD_IN_SECOND;
                        }
                        final long endTime = model.mDoorBellEvent.alertTime + model.mDoorBellEvent.periodInSec * 1000;
                        LOG.debug("time: {}~{}, period: {}", startTime, endTime, model.mDoorBellEvent.periodInSec);
                        cloudStorageController.download(startTime, endTime);
                    } else if (model.smartGuardDescription != null) {
                        final long startTime = model.smartGuardDescription.alertTime;
                        // The 1000L makes the product long. For example, a period of 10 gives
                        // endTime = startTime + 10000 ms.
                        final long endTime = startTime + model.smartGuardDescription.period * 1000L;
                        cloudStorageController.download(startTime, endTime);
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String path) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
                    LOG.error("download and convert to mp4");
                    LOG.error(Throwables.getStackTraceAsString(throwable));
                }
            });
        }
    }

    /**
     * Bridges controller events into this presenter: download completion starts the conversion,
     * and errors reset the status so the download can be retried.
     */
    private final INvCloudStorageControlCallback cloudStorageControlCb = new INvCloudStorageControlCallback() {
        @Override
        public void onCloudStorageRequestStart() {
        }

        @Override
        public void onCloudStorageRequestDone(List<String> nvt3FileList) {
            convertToMP4(nvt3FileList);
        }

        @Override
        public void onCloudStorageRequestProgress(int p) {
            // Download progress fills the first half of the overall progress. For example, p = 60
            // logs 30; conversion later reports 50 to 100.
            int totalpro = p / 2;
            LOG.info("total progress: {}", totalpro);
        }

        @Override
        public void onCloudStorageRequestError(ENvCloudStorageError err) {
            LOG.info("cloud-storage: error: {}", err);
            model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
        }
    };

    /**
     * Converts the downloaded segment files into the cached MP4 path on the computation thread and
     * handles the result on the main thread. On success the activity plays the file with audio on
     * and the temporary MP4 folder is removed. A false result or an exception discards the output.
     * A null list makes size() throw inside the callable, which ends in the error branch.
     */
    private void convertToMP4(List<String> p2pFiles) {
        converterSubscription = Observable.fromCallable(() -> {
            // The array is sized to the list so toArray fills it in place.
            final String files[] = new String[p2pFiles.size()];
            LOG.info("cloud-storage: downloaded: {}", FastJSONUtils.toJSONString(p2pFiles));
            return NVMediaConverter.convertNVT3sToMP4(activity, p2pFiles.toArray(files),
                    model.getCacheMp4Path(), node.supportVersionIoT(), p -> {
                // Conversion progress fills the second half of the overall progress. For example,
                // p = 40 logs 40 / 2 + 50 = 70.
                int totalProgress = p / 2 + 50;
                LOG.info("total progress: {}", totalProgress);
            });
        }).subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(() -> {
              // An empty list marks the event for re-download and disables fullscreen, but
              // conversion is still attempted and fails into handleWithoutMp4.
              if (p2pFiles == null || p2pFiles.isEmpty()) {
                  model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
                  mediaController.setFullscreenEnabled(false);
              }
          })
          .subscribe(ok -> {
              if (!ok) {
                  handleWithoutMp4();
              } else {
                  activity.displayMedia(mediaController, playView, model, true);
                  FileUtils.deleteFolder(model.getTempMp4DirPath(), true);
                  LOG.info("convert to mp4 successfully, mp4 file path = {}", model.getCacheMp4Path());
              }
          }, e -> {
              handleWithoutMp4();
          });
    }

    /**
     * Removes any partial MP4 so that needDownloadfileTipsShow and playback do not treat it as
     * valid, then allows a new download.
     */
    private void handleWithoutMp4() {
        FileUtils.safeDelete(model.getCacheMp4Path());
        LOG.warn("fail to convert to mp4");
        model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
    }

    /**
     * Stops both pipelines, then cancels the controller before releasing it.
     */
    public void destroy() {
        RxJavaUtils.unsubscribe(converterSubscription);
        RxJavaUtils.unsubscribe(cloudStorageDownloadSubscription);
        if (cloudStorageController != null) {
            cloudStorageController.cancel();
            cloudStorageController.release();
        }
    }

    public void showBuyCloudServiceDialog(PaymentManager manager) {
        // Shown only for devices that support ring recording; confirming opens the cloud-record
        // price page.
        if (!node.supportRingRecord()) return;
        NVDialogFragment fragment = NVDialogFragment.newInstance(activity,
                activity.getResources().getString(R.string.buy_cloud_service_tips), R.drawable.cloud_service)
                .setNegativeBtn(R.string.dialog_cancel, null)
                .setPositiveBtn(R.string.dialog_confirm, () -> {
                    PayUtils.showServicePrice(activity, manager, node, PAY_SERVICE.CLOUD_RECORD);
                });
        DialogUtils.showDialogFragment(activity, fragment);
    }

    public void startCloudTrialDialog(NVServiceInfo info, DeviceManager manager) {
        if (!node.supportRingRecord()) return;
        // When the trial is started, access is granted in the model and result code 6 is set for
        // the calling screen.
        if (CloudServiceStartDialog.needShow(info, node)) {
            new CloudServiceStartDialog().show(node.webEndpoint, activity, manager, node.deviceID, () -> {
                model.mHasAccessRight.set(true);
                activity.setResult(6);
            });
        }
    }
}
