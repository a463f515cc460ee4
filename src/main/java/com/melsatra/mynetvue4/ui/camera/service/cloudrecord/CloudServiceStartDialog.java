/*
 * Offers and starts a cloud recording trial. needShow decides whether the offer applies, show
 * opens a confirm dialog unless the app config disables trials, and confirming calls start. start
 * runs deviceManager.startCloudService on an io thread behind a progress dialog and handles the
 * result on the main thread. Success shows a notice whose button runs the caller's listener, while
 * failure goes to ExceptionUtils. The two dialog fields carry the open dialogs from show and start
 * into the callbacks.
 */
package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offers the free trial of the cloud (ring) recording service and starts it on confirmation;
 * the caller's listener runs after the "trial started" notice.
 */
public class CloudServiceStartDialog {
    private NVDialogFragment mInfoDialog;
    /**
     * Shown when start subscribes, then dismissed by either outcome.
     */
    private NVDialogFragment mProgressDialog;

    /** Only for a device the signed-in user owns, with no service and no trial started yet. */
    public static boolean needShow(NVServiceInfo info, NVLocalDeviceNode node) {
        // Any null input, an active service, or an already started trial rules the offer out.
        if (info == null || node == null || info.serviceOn || info.trialStart) return false;
        // With no key manager or credential there is no user to compare against, so the answer is
        // false.
        if (NVRestFactory.getKeyManager() == null || NVRestFactory.getKeyManager().getUserCredential() == null) return false;
        // The offer applies only when the device's owner id equals the signed-in user's id.
        return node.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
    }

    public void show(String webEndpoint, BaseActivity activity, DeviceManager deviceManager, long deviceId,
                     NVDialogFragment.PositiveButtonClickListener onStarted) {
        // A true config flag suppresses the offer entirely, so onStarted is never called.
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_CLOUD_TRIAL_NOT_SUPPORT)) {
            return;
        }
        mInfoDialog = NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_service_trial, "14",
                        activity.getString(R.string.cloud_service_ring)))
                .setPositiveBtn(R.string.form_confirm, () -> start(webEndpoint, activity, deviceManager, deviceId, onStarted))
                .setNegativeBtn(R.string.cancel_str, null);
        DialogUtils.showDialogFragment(activity, mInfoDialog, "cloudServiceTrial");
    }

    private void start(String webEndpoint, BaseActivity activity, DeviceManager deviceManager, long deviceId,
                       NVDialogFragment.PositiveButtonClickListener onStarted) {
        // Nothing runs until subscribe, and the Boolean is only a completion marker.
        Observable.fromCallable(() -> {
                    deviceManager.startCloudService(webEndpoint, deviceId);
                    return Boolean.TRUE;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mProgressDialog = NVDialogFragment.newProgressDialog(activity);
                    DialogUtils.showDialogFragment(activity, mProgressDialog);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    // Dismissing before the notice keeps the spinner from staying over it.
                    DialogUtils.dismissDialog(activity, mProgressDialog);
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_try_open))
                            .setPositiveBtn(R.string.dialog_got_it, onStarted));
                }, e -> {
                    // Errors also dismiss the progress dialog, and onStarted is not called.
                    DialogUtils.dismissDialog(activity, mProgressDialog);
                    ExceptionUtils.handleException(activity, e);
                });
    }
}
